/*
 * Holds drawable ids as compile-time int constants on a final class whose private constructor
 * blocks instances, so code reads them only as static fields. Constants are declared in ascending
 * text order of their names, and their values rise with that order, so declaration order, name
 * order and numeric order agree from the first constant to the last. No two constants share a
 * value. Nothing here computes, registers or looks up an id at run time; each value is a fixed
 * literal.
 */
package emoji;

/**
 * Drawable resource ids used by the emoji keyboard.
 */
public final class EmojiResourceIds {
  /**
   * Every constant is a static final int set from a constant expression, so javac copies the
   * number into each class that reads it. A changed value reaches those callers only when they are
   * recompiled too. The constants also qualify as switch case labels. The largest literal here is
   * 0x7f0806d7, below Integer.MAX_VALUE (0x7fffffff), so every
   * id stays positive. All values share the upper half 0x7f08, and only the low 16 bits differ,
   * from 0x0079 (121) to 0x06d7 (1751).
   */
  public static final int emoji_0023 = 0x7f080079;

  /**
   * Sorts here by plain character comparison of the names: against emoji_0023 the fourth character
   * '3' (0x33) comes before 'a' (0x61), and against emoji_0030 the third character '2' comes
   * before '3'. Its value 0x7f08007a is the first id plus one, which fits that position.
   */
  public static final int emoji_002a_20e3 = 0x7f08007a;

  /**
   * Values in this block are positions in the sorted list, not numbers taken from the name:
   * emoji_0030 is the third constant declared, and 0x7f08007b minus 0x7f080079 gives 2. Reading a
   * value back into a name therefore needs a table built from these constants, not arithmetic on
   * the name text.
   */
  public static final int emoji_0030 = 0x7f08007b;

  /**
   * The ten digit-suffixed names emoji_0030 through emoji_0039 take ten consecutive ids,
   * 0x7f08007b to 0x7f080084. Code that steps from one of them to the next by adding one relies on
   * that run staying unbroken, so a name inserted among them would shift every later value.
   */
  public static final int emoji_0031 = 0x7f08007c;

  public static final int emoji_0032 = 0x7f08007d;

  public static final int emoji_0033 = 0x7f08007e;

  public static final int emoji_0034 = 0x7f08007f;

  public static final int emoji_0035 = 0x7f080080;

  public static final int emoji_0036 = 0x7f080081;

  public static final int emoji_0037 = 0x7f080082;

  public static final int emoji_0038 = 0x7f080083;

  /**
   * Last of the digit run at 0x7f080084. The next name, emoji_00a9, follows because at the fourth
   * character '9' (0x39) comes before 'a' (0x61) in text order.
   */
  public static final int emoji_0039 = 0x7f080084;

  public static final int emoji_00a9 = 0x7f080085;

  public static final int emoji_00ae = 0x7f080086;

  /**
   * Sorts after emoji_00ae and before emoji_1f004 by text, not by length or numeric value: at the
   * second character '6' (0x36) comes before 'f' (0x66). Its id 0x7f080087 is one above
   * emoji_00ae, as its place requires.
   */
  public static final int emoji_1655 = 0x7f080087;

  /**
   * Names grow from four characters to five here with no effect on ordering; the comparison stops
   * at the first differing character, which is '1' against '0' at the first character of the
   * suffix when set against emoji_00ae. The value 0x7f080088 continues the step of one.
   */
  public static final int emoji_1f004 = 0x7f080088;

  public static final int emoji_1f0cf = 0x7f080089;

  public static final int emoji_1f170 = 0x7f08008a;

  public static final int emoji_1f171 = 0x7f08008b;

  public static final int emoji_1f17e = 0x7f08008c;

  public static final int emoji_1f17f = 0x7f08008d;

  public static final int emoji_1f18e = 0x7f08008e;

  public static final int emoji_1f191 = 0x7f08008f;

  public static final int emoji_1f192 = 0x7f080090;

  public static final int emoji_1f193 = 0x7f080091;

  public static final int emoji_1f194 = 0x7f080092;

  public static final int emoji_1f195 = 0x7f080093;

  public static final int emoji_1f196 = 0x7f080094;

  public static final int emoji_1f197 = 0x7f080095;

  public static final int emoji_1f198 = 0x7f080096;

  public static final int emoji_1f199 = 0x7f080097;

  public static final int emoji_1f19a = 0x7f080098;

  /**
   * emoji_1f19a at 0x7f080098 and emoji_1f201 at 0x7f080099 differ by one even though their name
   * suffixes differ more widely. No ids are held back for names that are absent from the list.
   */
  public static final int emoji_1f201 = 0x7f080099;

  public static final int emoji_1f202 = 0x7f08009a;

  public static final int emoji_1f21a = 0x7f08009b;

  public static final int emoji_1f22f = 0x7f08009c;

  public static final int emoji_1f232 = 0x7f08009d;

  public static final int emoji_1f233 = 0x7f08009e;

  public static final int emoji_1f234 = 0x7f08009f;

  public static final int emoji_1f235 = 0x7f0800a0;

  public static final int emoji_1f236 = 0x7f0800a1;

  public static final int emoji_1f237 = 0x7f0800a2;

  public static final int emoji_1f238 = 0x7f0800a3;

  public static final int emoji_1f239 = 0x7f0800a4;

  public static final int emoji_1f23a = 0x7f0800a5;

  public static final int emoji_1f250 = 0x7f0800a6;

  public static final int emoji_1f251 = 0x7f0800a7;

  /**
   * Values keep rising one per line through this long run: emoji_1f300 is 0x7f0800a8, and 0xa8
   * minus 0x79 gives 47, so 47 constants precede it in the block.
   */
  public static final int emoji_1f300 = 0x7f0800a8;

  public static final int emoji_1f301 = 0x7f0800a9;

  public static final int emoji_1f302 = 0x7f0800aa;

  public static final int emoji_1f303 = 0x7f0800ab;

  public static final int emoji_1f304 = 0x7f0800ac;

  public static final int emoji_1f305 = 0x7f0800ad;

  public static final int emoji_1f306 = 0x7f0800ae;

  public static final int emoji_1f307 = 0x7f0800af;

  public static final int emoji_1f308 = 0x7f0800b0;

  public static final int emoji_1f309 = 0x7f0800b1;

  public static final int emoji_1f30a = 0x7f0800b2;

  public static final int emoji_1f30b = 0x7f0800b3;

  public static final int emoji_1f30c = 0x7f0800b4;

  public static final int emoji_1f30d = 0x7f0800b5;

  public static final int emoji_1f30e = 0x7f0800b6;

  public static final int emoji_1f30f = 0x7f0800b7;

  public static final int emoji_1f310 = 0x7f0800b8;

  public static final int emoji_1f311 = 0x7f0800b9;

  public static final int emoji_1f312 = 0x7f0800ba;

  public static final int emoji_1f313 = 0x7f0800bb;

  public static final int emoji_1f314 = 0x7f0800bc;

  public static final int emoji_1f315 = 0x7f0800bd;

  public static final int emoji_1f316 = 0x7f0800be;

  public static final int emoji_1f317 = 0x7f0800bf;

  public static final int emoji_1f318 = 0x7f0800c0;

  public static final int emoji_1f319 = 0x7f0800c1;

  public static final int emoji_1f31a = 0x7f0800c2;

  public static final int emoji_1f31b = 0x7f0800c3;

  public static final int emoji_1f31c = 0x7f0800c4;

  public static final int emoji_1f31d = 0x7f0800c5;

  public static final int emoji_1f31e = 0x7f0800c6;

  public static final int emoji_1f31f = 0x7f0800c7;

  public static final int emoji_1f320 = 0x7f0800c8;

  public static final int emoji_1f321 = 0x7f0800c9;

  /**
   * emoji_1f321 is 0x7f0800c9 and emoji_1f324 is 0x7f0800ca. Putting a new name between them in
   * sorted order while keeping the step of one would need every later id in the block to move up
   * by one, and each class that inlined an old number would keep the old value until rebuilt.
   */
  public static final int emoji_1f324 = 0x7f0800ca;

  public static final int emoji_1f325 = 0x7f0800cb;

  public static final int emoji_1f326 = 0x7f0800cc;

  public static final int emoji_1f327 = 0x7f0800cd;

  public static final int emoji_1f328 = 0x7f0800ce;

  public static final int emoji_1f329 = 0x7f0800cf;

  public static final int emoji_1f32a = 0x7f0800d0;

  public static final int emoji_1f32b = 0x7f0800d1;

  public static final int emoji_1f32c = 0x7f0800d2;

  public static final int emoji_1f32d = 0x7f0800d3;

  public static final int emoji_1f32e = 0x7f0800d4;

  public static final int emoji_1f32f = 0x7f0800d5;

  public static final int emoji_1f330 = 0x7f0800d6;

  public static final int emoji_1f331 = 0x7f0800d7;

  public static final int emoji_1f332 = 0x7f0800d8;

  public static final int emoji_1f333 = 0x7f0800d9;

  public static final int emoji_1f334 = 0x7f0800da;

  public static final int emoji_1f335 = 0x7f0800db;

  public static final int emoji_1f336 = 0x7f0800dc;

  public static final int emoji_1f337 = 0x7f0800dd;

  public static final int emoji_1f338 = 0x7f0800de;

  public static final int emoji_1f339 = 0x7f0800df;

  public static final int emoji_1f33a = 0x7f0800e0;

  public static final int emoji_1f33b = 0x7f0800e1;

  public static final int emoji_1f33c = 0x7f0800e2;

  public static final int emoji_1f33d = 0x7f0800e3;

  public static final int emoji_1f33e = 0x7f0800e4;

  public static final int emoji_1f33f = 0x7f0800e5;

  public static final int emoji_1f340 = 0x7f0800e6;

  public static final int emoji_1f341 = 0x7f0800e7;

  public static final int emoji_1f342 = 0x7f0800e8;

  public static final int emoji_1f343 = 0x7f0800e9;

  public static final int emoji_1f344 = 0x7f0800ea;

  public static final int emoji_1f345 = 0x7f0800eb;

  public static final int emoji_1f346 = 0x7f0800ec;

  public static final int emoji_1f347 = 0x7f0800ed;

  public static final int emoji_1f348 = 0x7f0800ee;

  public static final int emoji_1f349 = 0x7f0800ef;

  public static final int emoji_1f34a = 0x7f0800f0;

  public static final int emoji_1f34b = 0x7f0800f1;

  public static final int emoji_1f34c = 0x7f0800f2;

  public static final int emoji_1f34d = 0x7f0800f3;

  public static final int emoji_1f34e = 0x7f0800f4;

  public static final int emoji_1f34f = 0x7f0800f5;

  public static final int emoji_1f350 = 0x7f0800f6;

  public static final int emoji_1f351 = 0x7f0800f7;

  public static final int emoji_1f352 = 0x7f0800f8;

  public static final int emoji_1f353 = 0x7f0800f9;

  public static final int emoji_1f354 = 0x7f0800fa;

  public static final int emoji_1f355 = 0x7f0800fb;

  public static final int emoji_1f356 = 0x7f0800fc;

  public static final int emoji_1f357 = 0x7f0800fd;

  public static final int emoji_1f358 = 0x7f0800fe;

  public static final int emoji_1f359 = 0x7f0800ff;

  /**
   * The low byte rolls over here without any change to the step: emoji_1f359 is 0x7f0800ff and
   * emoji_1f35a is 0x7f080100, a difference of exactly one, since the value is one 32-bit integer
   * and not two separate bytes.
   */
  public static final int emoji_1f35a = 0x7f080100;

  public static final int emoji_1f35b = 0x7f080101;

  public static final int emoji_1f35c = 0x7f080102;

  public static final int emoji_1f35d = 0x7f080103;

  public static final int emoji_1f35e = 0x7f080104;

  public static final int emoji_1f35f = 0x7f080105;

  public static final int emoji_1f360 = 0x7f080106;

  public static final int emoji_1f361 = 0x7f080107;

  public static final int emoji_1f362 = 0x7f080108;

  public static final int emoji_1f363 = 0x7f080109;

  public static final int emoji_1f364 = 0x7f08010a;

  public static final int emoji_1f365 = 0x7f08010b;

  public static final int emoji_1f366 = 0x7f08010c;

  public static final int emoji_1f367 = 0x7f08010d;

  public static final int emoji_1f368 = 0x7f08010e;

  public static final int emoji_1f369 = 0x7f08010f;

  public static final int emoji_1f36a = 0x7f080110;

  public static final int emoji_1f36b = 0x7f080111;

  public static final int emoji_1f36c = 0x7f080112;

  public static final int emoji_1f36d = 0x7f080113;

  public static final int emoji_1f36e = 0x7f080114;

  public static final int emoji_1f36f = 0x7f080115;

  public static final int emoji_1f370 = 0x7f080116;

  public static final int emoji_1f371 = 0x7f080117;

  public static final int emoji_1f372 = 0x7f080118;

  public static final int emoji_1f373 = 0x7f080119;

  public static final int emoji_1f374 = 0x7f08011a;

  public static final int emoji_1f375 = 0x7f08011b;

  public static final int emoji_1f376 = 0x7f08011c;

  public static final int emoji_1f377 = 0x7f08011d;

  public static final int emoji_1f378 = 0x7f08011e;

  public static final int emoji_1f379 = 0x7f08011f;

  public static final int emoji_1f37a = 0x7f080120;

  public static final int emoji_1f37b = 0x7f080121;

  public static final int emoji_1f37c = 0x7f080122;

  public static final int emoji_1f37d = 0x7f080123;

  public static final int emoji_1f37e = 0x7f080124;

  public static final int emoji_1f37f = 0x7f080125;

  public static final int emoji_1f380 = 0x7f080126;

  public static final int emoji_1f381 = 0x7f080127;

  public static final int emoji_1f382 = 0x7f080128;

  public static final int emoji_1f383 = 0x7f080129;

  public static final int emoji_1f384 = 0x7f08012a;

  public static final int emoji_1f385 = 0x7f08012b;

  /**
   * First name carrying a second suffix. The base emoji_1f385 is 0x7f08012b, and the five names
   * that add _1f3fb through _1f3ff take 0x7f08012c through 0x7f080130, the base plus one to five,
   * because those longer names sort directly after the base they start with.
   */
  public static final int emoji_1f385_1f3fb = 0x7f08012c;

  public static final int emoji_1f385_1f3fc = 0x7f08012d;

  public static final int emoji_1f385_1f3fd = 0x7f08012e;

  public static final int emoji_1f385_1f3fe = 0x7f08012f;

  public static final int emoji_1f385_1f3ff = 0x7f080130;

  /**
   * emoji_1f386 lands at 0x7f080131, the base 0x7f08012b plus six. A base with five suffixed names
   * uses six consecutive ids, so the next plain name is pushed six places on rather than one.
   */
  public static final int emoji_1f386 = 0x7f080131;

  public static final int emoji_1f387 = 0x7f080132;

  public static final int emoji_1f388 = 0x7f080133;

  public static final int emoji_1f389 = 0x7f080134;

  public static final int emoji_1f38a = 0x7f080135;

  public static final int emoji_1f38b = 0x7f080136;

  public static final int emoji_1f38c = 0x7f080137;

  public static final int emoji_1f38d = 0x7f080138;

  public static final int emoji_1f38e = 0x7f080139;

  public static final int emoji_1f38f = 0x7f08013a;

  public static final int emoji_1f390 = 0x7f08013b;

  public static final int emoji_1f391 = 0x7f08013c;

  public static final int emoji_1f392 = 0x7f08013d;

  public static final int emoji_1f393 = 0x7f08013e;

  /**
   * emoji_1f393 is 0x7f08013e and emoji_1f396 is 0x7f08013f; the names skip while the ids stay
   * adjacent, matching the rule that ids count declarations, not name values.
   */
  public static final int emoji_1f396 = 0x7f08013f;

  public static final int emoji_1f397 = 0x7f080140;

  public static final int emoji_1f399 = 0x7f080141;

  public static final int emoji_1f39a = 0x7f080142;

  public static final int emoji_1f39b = 0x7f080143;

  public static final int emoji_1f39e = 0x7f080144;

  public static final int emoji_1f39f = 0x7f080145;

  public static final int emoji_1f3a0 = 0x7f080146;

  public static final int emoji_1f3a1 = 0x7f080147;

  public static final int emoji_1f3a2 = 0x7f080148;

  public static final int emoji_1f3a3 = 0x7f080149;

  public static final int emoji_1f3a4 = 0x7f08014a;

  public static final int emoji_1f3a5 = 0x7f08014b;

  public static final int emoji_1f3a6 = 0x7f08014c;

  public static final int emoji_1f3a7 = 0x7f08014d;

  public static final int emoji_1f3a8 = 0x7f08014e;

  public static final int emoji_1f3a9 = 0x7f08014f;

  public static final int emoji_1f3aa = 0x7f080150;

  public static final int emoji_1f3ab = 0x7f080151;

  public static final int emoji_1f3ac = 0x7f080152;

  public static final int emoji_1f3ad = 0x7f080153;

  public static final int emoji_1f3ae = 0x7f080154;

  public static final int emoji_1f3af = 0x7f080155;

  public static final int emoji_1f3b0 = 0x7f080156;

  public static final int emoji_1f3b1 = 0x7f080157;

  public static final int emoji_1f3b2 = 0x7f080158;

  public static final int emoji_1f3b3 = 0x7f080159;

  public static final int emoji_1f3b4 = 0x7f08015a;

  public static final int emoji_1f3b5 = 0x7f08015b;

  public static final int emoji_1f3b6 = 0x7f08015c;

  public static final int emoji_1f3b7 = 0x7f08015d;

  public static final int emoji_1f3b8 = 0x7f08015e;

  public static final int emoji_1f3b9 = 0x7f08015f;

  public static final int emoji_1f3ba = 0x7f080160;

  public static final int emoji_1f3bb = 0x7f080161;

  public static final int emoji_1f3bc = 0x7f080162;

  public static final int emoji_1f3bd = 0x7f080163;

  public static final int emoji_1f3be = 0x7f080164;

  public static final int emoji_1f3bf = 0x7f080165;

  public static final int emoji_1f3c0 = 0x7f080166;

  public static final int emoji_1f3c1 = 0x7f080167;

  public static final int emoji_1f3c2 = 0x7f080168;

  public static final int emoji_1f3c3 = 0x7f080169;

  /**
   * Second suffixed group: emoji_1f3c3 at 0x7f080169 is followed by its five names from 0x7f08016a
   * to 0x7f08016e. emoji_1f3c4 then starts its own group at 0x7f08016f, so two groups back to back
   * fill twelve ids, 0x169 through 0x174.
   */
  public static final int emoji_1f3c3_1f3fb = 0x7f08016a;

  public static final int emoji_1f3c3_1f3fc = 0x7f08016b;

  public static final int emoji_1f3c3_1f3fd = 0x7f08016c;

  public static final int emoji_1f3c3_1f3fe = 0x7f08016d;

  public static final int emoji_1f3c3_1f3ff = 0x7f08016e;

  public static final int emoji_1f3c4 = 0x7f08016f;

  public static final int emoji_1f3c4_1f3fb = 0x7f080170;

  public static final int emoji_1f3c4_1f3fc = 0x7f080171;

  public static final int emoji_1f3c4_1f3fd = 0x7f080172;

  public static final int emoji_1f3c4_1f3fe = 0x7f080173;

  public static final int emoji_1f3c4_1f3ff = 0x7f080174;

  /**
   * emoji_1f3c5 at 0x7f080175 is twelve above emoji_1f3c3 (0x7f080169), confirming the two six-id
   * groups before it. It has no suffixed names, so emoji_1f3c6 follows at plus one.
   */
  public static final int emoji_1f3c5 = 0x7f080175;

  public static final int emoji_1f3c6 = 0x7f080176;

  public static final int emoji_1f3c7 = 0x7f080177;

  /**
   * emoji_1f3c7 at 0x7f080177 heads another six-id group ending at 0x7f08017c; the _1f3ff name at
   * 0x7f08017c sorts before emoji_1f3c8 because the fifth suffix character '7' (0x37) comes before
   * '8' (0x38).
   */
  public static final int emoji_1f3c7_1f3fb = 0x7f080178;

  public static final int emoji_1f3c7_1f3fc = 0x7f080179;

  public static final int emoji_1f3c7_1f3fd = 0x7f08017a;

  public static final int emoji_1f3c7_1f3fe = 0x7f08017b;

  public static final int emoji_1f3c7_1f3ff = 0x7f08017c;

  public static final int emoji_1f3c8 = 0x7f08017d;

  public static final int emoji_1f3c9 = 0x7f08017e;

  public static final int emoji_1f3ca = 0x7f08017f;

  /**
   * emoji_1f3ca at 0x7f08017f and emoji_1f3cb at 0x7f080185 each head a six-id group. The run of
   * two groups ends at 0x7f08018a, and emoji_1f3cc takes the next id, 0x7f08018b.
   */
  public static final int emoji_1f3ca_1f3fb = 0x7f080180;

  public static final int emoji_1f3ca_1f3fc = 0x7f080181;

  public static final int emoji_1f3ca_1f3fd = 0x7f080182;

  public static final int emoji_1f3ca_1f3fe = 0x7f080183;

  public static final int emoji_1f3ca_1f3ff = 0x7f080184;

  public static final int emoji_1f3cb = 0x7f080185;

  public static final int emoji_1f3cb_1f3fb = 0x7f080186;

  public static final int emoji_1f3cb_1f3fc = 0x7f080187;

  public static final int emoji_1f3cb_1f3fd = 0x7f080188;

  public static final int emoji_1f3cb_1f3fe = 0x7f080189;

  public static final int emoji_1f3cb_1f3ff = 0x7f08018a;

  /**
   * emoji_1f3cc has no suffixed names declared, unlike the two names before it, so it uses a
   * single id. Whether a name has a group cannot be told from its neighbours; only the
   * declarations show it.
   */
  public static final int emoji_1f3cc = 0x7f08018b;

  public static final int emoji_1f3cd = 0x7f08018c;

  public static final int emoji_1f3ce = 0x7f08018d;

  public static final int emoji_1f3cf = 0x7f08018e;

  public static final int emoji_1f3d0 = 0x7f08018f;

  public static final int emoji_1f3d1 = 0x7f080190;

  public static final int emoji_1f3d2 = 0x7f080191;

  public static final int emoji_1f3d3 = 0x7f080192;

  public static final int emoji_1f3d4 = 0x7f080193;

  public static final int emoji_1f3d5 = 0x7f080194;

  public static final int emoji_1f3d6 = 0x7f080195;

  public static final int emoji_1f3d7 = 0x7f080196;

  public static final int emoji_1f3d8 = 0x7f080197;

  public static final int emoji_1f3d9 = 0x7f080198;

  public static final int emoji_1f3da = 0x7f080199;

  public static final int emoji_1f3db = 0x7f08019a;

  public static final int emoji_1f3dc = 0x7f08019b;

  public static final int emoji_1f3dd = 0x7f08019c;

  public static final int emoji_1f3de = 0x7f08019d;

  public static final int emoji_1f3df = 0x7f08019e;

  public static final int emoji_1f3e0 = 0x7f08019f;

  public static final int emoji_1f3e1 = 0x7f0801a0;

  public static final int emoji_1f3e2 = 0x7f0801a1;

  public static final int emoji_1f3e3 = 0x7f0801a2;

  public static final int emoji_1f3e4 = 0x7f0801a3;

  public static final int emoji_1f3e5 = 0x7f0801a4;

  public static final int emoji_1f3e6 = 0x7f0801a5;

  public static final int emoji_1f3e7 = 0x7f0801a6;

  public static final int emoji_1f3e8 = 0x7f0801a7;

  public static final int emoji_1f3e9 = 0x7f0801a8;

  public static final int emoji_1f3ea = 0x7f0801a9;

  public static final int emoji_1f3eb = 0x7f0801aa;

  public static final int emoji_1f3ec = 0x7f0801ab;

  public static final int emoji_1f3ed = 0x7f0801ac;

  public static final int emoji_1f3ee = 0x7f0801ad;

  public static final int emoji_1f3ef = 0x7f0801ae;

  public static final int emoji_1f3f0 = 0x7f0801af;

  /**
   * emoji_1f3f0 is 0x7f0801af and emoji_1f3f3 is 0x7f0801b0, another place where the name text
   * skips but the ids remain adjacent.
   */
  public static final int emoji_1f3f3 = 0x7f0801b0;

  public static final int emoji_1f3f4 = 0x7f0801b1;

  public static final int emoji_1f3f5 = 0x7f0801b2;

  public static final int emoji_1f3f7 = 0x7f0801b3;

  public static final int emoji_1f3f8 = 0x7f0801b4;

  public static final int emoji_1f3f9 = 0x7f0801b5;

  public static final int emoji_1f3fa = 0x7f0801b6;

  /**
   * Five names whose suffixes match the second part of every suffixed name in this class, at
   * 0x7f0801b7 through 0x7f0801bb. Their ids have no arithmetic link to the suffixed ids:
   * emoji_1f385_1f3fb is 0x7f08012c and emoji_1f3fb is 0x7f0801b7, so matching them up needs a
   * name-based table.
   */
  public static final int emoji_1f3fb = 0x7f0801b7;

  public static final int emoji_1f3fc = 0x7f0801b8;

  public static final int emoji_1f3fd = 0x7f0801b9;

  public static final int emoji_1f3fe = 0x7f0801ba;

  /**
   * Last of that run at 0x7f0801bb. emoji_1f400 follows at 0x7f0801bc because '3' comes before '4'
   * at the fourth suffix character.
   */
  public static final int emoji_1f3ff = 0x7f0801bb;

  /**
   * From here the plain names run without any group for 66 constants, emoji_1f400 at 0x7f0801bc to
   * emoji_1f441 at 0x7f0801fd, since 0x1fd minus 0x1bc is 65 and the endpoints are both counted.
   */
  public static final int emoji_1f400 = 0x7f0801bc;

  public static final int emoji_1f401 = 0x7f0801bd;

  public static final int emoji_1f402 = 0x7f0801be;

  public static final int emoji_1f403 = 0x7f0801bf;

  public static final int emoji_1f404 = 0x7f0801c0;

  public static final int emoji_1f405 = 0x7f0801c1;

  public static final int emoji_1f406 = 0x7f0801c2;

  public static final int emoji_1f407 = 0x7f0801c3;

  public static final int emoji_1f408 = 0x7f0801c4;

  public static final int emoji_1f409 = 0x7f0801c5;

  public static final int emoji_1f40a = 0x7f0801c6;

  public static final int emoji_1f40b = 0x7f0801c7;

  public static final int emoji_1f40c = 0x7f0801c8;

  public static final int emoji_1f40d = 0x7f0801c9;

  public static final int emoji_1f40e = 0x7f0801ca;

  public static final int emoji_1f40f = 0x7f0801cb;

  public static final int emoji_1f410 = 0x7f0801cc;

  public static final int emoji_1f411 = 0x7f0801cd;

  public static final int emoji_1f412 = 0x7f0801ce;

  public static final int emoji_1f413 = 0x7f0801cf;

  public static final int emoji_1f414 = 0x7f0801d0;

  public static final int emoji_1f415 = 0x7f0801d1;

  public static final int emoji_1f416 = 0x7f0801d2;

  public static final int emoji_1f417 = 0x7f0801d3;

  public static final int emoji_1f418 = 0x7f0801d4;

  public static final int emoji_1f419 = 0x7f0801d5;

  public static final int emoji_1f41a = 0x7f0801d6;

  public static final int emoji_1f41b = 0x7f0801d7;

  public static final int emoji_1f41c = 0x7f0801d8;

  public static final int emoji_1f41d = 0x7f0801d9;

  public static final int emoji_1f41e = 0x7f0801da;

  public static final int emoji_1f41f = 0x7f0801db;

  public static final int emoji_1f420 = 0x7f0801dc;

  public static final int emoji_1f421 = 0x7f0801dd;

  public static final int emoji_1f422 = 0x7f0801de;

  public static final int emoji_1f423 = 0x7f0801df;

  public static final int emoji_1f424 = 0x7f0801e0;

  public static final int emoji_1f425 = 0x7f0801e1;

  public static final int emoji_1f426 = 0x7f0801e2;

  public static final int emoji_1f427 = 0x7f0801e3;

  public static final int emoji_1f428 = 0x7f0801e4;

  public static final int emoji_1f429 = 0x7f0801e5;

  public static final int emoji_1f42a = 0x7f0801e6;

  public static final int emoji_1f42b = 0x7f0801e7;

  public static final int emoji_1f42c = 0x7f0801e8;

  public static final int emoji_1f42d = 0x7f0801e9;

  public static final int emoji_1f42e = 0x7f0801ea;

  public static final int emoji_1f42f = 0x7f0801eb;

  public static final int emoji_1f430 = 0x7f0801ec;

  public static final int emoji_1f431 = 0x7f0801ed;

  public static final int emoji_1f432 = 0x7f0801ee;

  public static final int emoji_1f433 = 0x7f0801ef;

  public static final int emoji_1f434 = 0x7f0801f0;

  public static final int emoji_1f435 = 0x7f0801f1;

  public static final int emoji_1f436 = 0x7f0801f2;

  public static final int emoji_1f437 = 0x7f0801f3;

  public static final int emoji_1f438 = 0x7f0801f4;

  public static final int emoji_1f439 = 0x7f0801f5;

  public static final int emoji_1f43a = 0x7f0801f6;

  public static final int emoji_1f43b = 0x7f0801f7;

  public static final int emoji_1f43c = 0x7f0801f8;

  public static final int emoji_1f43d = 0x7f0801f9;

  public static final int emoji_1f43e = 0x7f0801fa;

  public static final int emoji_1f43f = 0x7f0801fb;

  public static final int emoji_1f440 = 0x7f0801fc;

  public static final int emoji_1f441 = 0x7f0801fd;

  public static final int emoji_1f442 = 0x7f0801fe;

  /**
   * emoji_1f442 at 0x7f0801fe and emoji_1f443 at 0x7f080204 head two six-id groups in a row;
   * emoji_1f444 lands at 0x7f08020a, the first base plus twelve.
   */
  public static final int emoji_1f442_1f3fb = 0x7f0801ff;

  public static final int emoji_1f442_1f3fc = 0x7f080200;

  public static final int emoji_1f442_1f3fd = 0x7f080201;

  public static final int emoji_1f442_1f3fe = 0x7f080202;

  public static final int emoji_1f442_1f3ff = 0x7f080203;

  public static final int emoji_1f443 = 0x7f080204;

  public static final int emoji_1f443_1f3fb = 0x7f080205;

  public static final int emoji_1f443_1f3fc = 0x7f080206;

  public static final int emoji_1f443_1f3fd = 0x7f080207;

  public static final int emoji_1f443_1f3fe = 0x7f080208;

  public static final int emoji_1f443_1f3ff = 0x7f080209;

  public static final int emoji_1f444 = 0x7f08020a;

  public static final int emoji_1f445 = 0x7f08020b;

  /**
   * Start of eleven six-id groups in a row, emoji_1f446 through emoji_1f450. With the base at
   * 0x7f08020c, the next plain name emoji_1f451 sits at 0x7f08020c plus 66 (11 times 6), which is
   * 0x7f08024e, and the code bears that out.
   */
  public static final int emoji_1f446 = 0x7f08020c;

  public static final int emoji_1f446_1f3fb = 0x7f08020d;

  public static final int emoji_1f446_1f3fc = 0x7f08020e;

  public static final int emoji_1f446_1f3fd = 0x7f08020f;

  public static final int emoji_1f446_1f3fe = 0x7f080210;

  public static final int emoji_1f446_1f3ff = 0x7f080211;

  public static final int emoji_1f447 = 0x7f080212;

  public static final int emoji_1f447_1f3fb = 0x7f080213;

  public static final int emoji_1f447_1f3fc = 0x7f080214;

  public static final int emoji_1f447_1f3fd = 0x7f080215;

  public static final int emoji_1f447_1f3fe = 0x7f080216;

  public static final int emoji_1f447_1f3ff = 0x7f080217;

  public static final int emoji_1f448 = 0x7f080218;

  public static final int emoji_1f448_1f3fb = 0x7f080219;

  public static final int emoji_1f448_1f3fc = 0x7f08021a;

  public static final int emoji_1f448_1f3fd = 0x7f08021b;

  public static final int emoji_1f448_1f3fe = 0x7f08021c;

  public static final int emoji_1f448_1f3ff = 0x7f08021d;

  public static final int emoji_1f449 = 0x7f08021e;

  public static final int emoji_1f449_1f3fb = 0x7f08021f;

  public static final int emoji_1f449_1f3fc = 0x7f080220;

  public static final int emoji_1f449_1f3fd = 0x7f080221;

  public static final int emoji_1f449_1f3fe = 0x7f080222;

  public static final int emoji_1f449_1f3ff = 0x7f080223;

  /**
   * emoji_1f44a is 0x7f080224, which is 0x7f08020c plus 24: the four groups for emoji_1f446 to
   * emoji_1f449 before it each take six ids.
   */
  public static final int emoji_1f44a = 0x7f080224;

  public static final int emoji_1f44a_1f3fb = 0x7f080225;

  public static final int emoji_1f44a_1f3fc = 0x7f080226;

  public static final int emoji_1f44a_1f3fd = 0x7f080227;

  public static final int emoji_1f44a_1f3fe = 0x7f080228;

  public static final int emoji_1f44a_1f3ff = 0x7f080229;

  public static final int emoji_1f44b = 0x7f08022a;

  public static final int emoji_1f44b_1f3fb = 0x7f08022b;

  public static final int emoji_1f44b_1f3fc = 0x7f08022c;

  public static final int emoji_1f44b_1f3fd = 0x7f08022d;

  public static final int emoji_1f44b_1f3fe = 0x7f08022e;

  public static final int emoji_1f44b_1f3ff = 0x7f08022f;

  public static final int emoji_1f44c = 0x7f080230;

  public static final int emoji_1f44c_1f3fb = 0x7f080231;

  public static final int emoji_1f44c_1f3fc = 0x7f080232;

  public static final int emoji_1f44c_1f3fd = 0x7f080233;

  public static final int emoji_1f44c_1f3fe = 0x7f080234;

  public static final int emoji_1f44c_1f3ff = 0x7f080235;

  public static final int emoji_1f44d = 0x7f080236;

  public static final int emoji_1f44d_1f3fb = 0x7f080237;

  public static final int emoji_1f44d_1f3fc = 0x7f080238;

  public static final int emoji_1f44d_1f3fd = 0x7f080239;

  public static final int emoji_1f44d_1f3fe = 0x7f08023a;

  public static final int emoji_1f44d_1f3ff = 0x7f08023b;

  public static final int emoji_1f44e = 0x7f08023c;

  public static final int emoji_1f44e_1f3fb = 0x7f08023d;

  public static final int emoji_1f44e_1f3fc = 0x7f08023e;

  public static final int emoji_1f44e_1f3fd = 0x7f08023f;

  public static final int emoji_1f44e_1f3fe = 0x7f080240;

  public static final int emoji_1f44e_1f3ff = 0x7f080241;

  public static final int emoji_1f44f = 0x7f080242;

  public static final int emoji_1f44f_1f3fb = 0x7f080243;

  public static final int emoji_1f44f_1f3fc = 0x7f080244;

  public static final int emoji_1f44f_1f3fd = 0x7f080245;

  public static final int emoji_1f44f_1f3fe = 0x7f080246;

  public static final int emoji_1f44f_1f3ff = 0x7f080247;

  /**
   * Last group of the eleven: emoji_1f450 at 0x7f080248 with its five names ending at 0x7f08024d.
   * emoji_1f451 at 0x7f08024e returns to single ids.
   */
  public static final int emoji_1f450 = 0x7f080248;

  public static final int emoji_1f450_1f3fb = 0x7f080249;

  public static final int emoji_1f450_1f3fc = 0x7f08024a;

  public static final int emoji_1f450_1f3fd = 0x7f08024b;

  public static final int emoji_1f450_1f3fe = 0x7f08024c;

  public static final int emoji_1f450_1f3ff = 0x7f08024d;

  public static final int emoji_1f451 = 0x7f08024e;

  public static final int emoji_1f452 = 0x7f08024f;

  public static final int emoji_1f453 = 0x7f080250;

  public static final int emoji_1f454 = 0x7f080251;

  public static final int emoji_1f455 = 0x7f080252;

  public static final int emoji_1f456 = 0x7f080253;

  public static final int emoji_1f457 = 0x7f080254;

  public static final int emoji_1f458 = 0x7f080255;

  public static final int emoji_1f459 = 0x7f080256;

  public static final int emoji_1f45a = 0x7f080257;

  public static final int emoji_1f45b = 0x7f080258;

  public static final int emoji_1f45c = 0x7f080259;

  public static final int emoji_1f45d = 0x7f08025a;

  public static final int emoji_1f45e = 0x7f08025b;

  public static final int emoji_1f45f = 0x7f08025c;

  public static final int emoji_1f460 = 0x7f08025d;

  public static final int emoji_1f461 = 0x7f08025e;

  public static final int emoji_1f462 = 0x7f08025f;

  public static final int emoji_1f463 = 0x7f080260;

  public static final int emoji_1f464 = 0x7f080261;

  public static final int emoji_1f465 = 0x7f080262;

  public static final int emoji_1f466 = 0x7f080263;

  /**
   * emoji_1f466, emoji_1f467 and emoji_1f468 head three groups at 0x7f080263, 0x7f080269 and
   * 0x7f08026f, six apart. The third group is followed by longer joined names rather than by the
   * next plain name.
   */
  public static final int emoji_1f466_1f3fb = 0x7f080264;

  public static final int emoji_1f466_1f3fc = 0x7f080265;

  public static final int emoji_1f466_1f3fd = 0x7f080266;

  public static final int emoji_1f466_1f3fe = 0x7f080267;

  public static final int emoji_1f466_1f3ff = 0x7f080268;

  public static final int emoji_1f467 = 0x7f080269;

  public static final int emoji_1f467_1f3fb = 0x7f08026a;

  public static final int emoji_1f467_1f3fc = 0x7f08026b;

  public static final int emoji_1f467_1f3fd = 0x7f08026c;

  public static final int emoji_1f467_1f3fe = 0x7f08026d;

  public static final int emoji_1f467_1f3ff = 0x7f08026e;

  public static final int emoji_1f468 = 0x7f08026f;

  public static final int emoji_1f468_1f3fb = 0x7f080270;

  public static final int emoji_1f468_1f3fc = 0x7f080271;

  public static final int emoji_1f468_1f3fd = 0x7f080272;

  public static final int emoji_1f468_1f3fe = 0x7f080273;

  public static final int emoji_1f468_1f3ff = 0x7f080274;

  /**
   * Names joined with _200d_ sort after the _1f3ff name of the same base because, after the shared
   * text emoji_1f468_, the character '2' comes after '1'. The first of them takes 0x7f080275,
   * directly after emoji_1f468_1f3ff at 0x7f080274.
   */
  public static final int emoji_1f468_200d_1f468_200d_1f466 = 0x7f080275;

  /**
   * A name that is a prefix of another sorts first, so the three-part name on the line above
   * (0x7f080275) comes before this five-part one (0x7f080276), which in turn comes before
   * emoji_1f468_200d_1f468_200d_1f467 at 0x7f080277 because '6' comes before '7' at their first
   * difference.
   */
  public static final int emoji_1f468_200d_1f468_200d_1f466_200d_1f466 = 0x7f080276;

  public static final int emoji_1f468_200d_1f468_200d_1f467 = 0x7f080277;

  public static final int emoji_1f468_200d_1f468_200d_1f467_200d_1f466 = 0x7f080278;

  public static final int emoji_1f468_200d_1f468_200d_1f467_200d_1f467 = 0x7f080279;

  /**
   * The ten _200d_ names under emoji_1f468 split into five with _1f468_ as their second part
   * (0x7f080275 to 0x7f080279) and five with _1f469_ (0x7f08027a to 0x7f08027e), ordered by that
   * second part first.
   */
  public static final int emoji_1f468_200d_1f469_200d_1f466 = 0x7f08027a;

  public static final int emoji_1f468_200d_1f469_200d_1f466_200d_1f466 = 0x7f08027b;

  public static final int emoji_1f468_200d_1f469_200d_1f467 = 0x7f08027c;

  public static final int emoji_1f468_200d_1f469_200d_1f467_200d_1f466 = 0x7f08027d;

  public static final int emoji_1f468_200d_1f469_200d_1f467_200d_1f467 = 0x7f08027e;

  /**
   * Names whose second part starts with _2764_ sort after those starting with _1f46, since '2'
   * comes after '1'. The two of them take 0x7f08027f and 0x7f080280, closing the emoji_1f468 run.
   */
  public static final int emoji_1f468_200d_2764_fe0f_200d_1f468 = 0x7f08027f;

  /**
   * Longest name in this run; Java places no practical limit on identifier length here, and the
   * length has no bearing on the id, which is simply 0x7f080280, the next in line.
   */
  public static final int emoji_1f468_200d_2764_fe0f_200d_1f48b_200d_1f468 = 0x7f080280;

  /**
   * emoji_1f469 at 0x7f080281 is eighteen above emoji_1f468 (0x7f08026f): six for its skin-suffix
   * group plus twelve for the joined names. The count of names under a base, not its suffix text,
   * decides where the next base lands.
   */
  public static final int emoji_1f469 = 0x7f080281;

  public static final int emoji_1f469_1f3fb = 0x7f080282;

  public static final int emoji_1f469_1f3fc = 0x7f080283;

  public static final int emoji_1f469_1f3fd = 0x7f080284;

  public static final int emoji_1f469_1f3fe = 0x7f080285;

  public static final int emoji_1f469_1f3ff = 0x7f080286;

  /**
   * emoji_1f469 has seven joined names, five with _1f469_ as the second part (0x7f080287 to
   * 0x7f08028b) and two with _2764_ (0x7f08028c, 0x7f08028d); no _1f468_ second part is declared
   * under this base, so its run is shorter than the one above.
   */
  public static final int emoji_1f469_200d_1f469_200d_1f466 = 0x7f080287;

  public static final int emoji_1f469_200d_1f469_200d_1f466_200d_1f466 = 0x7f080288;

  public static final int emoji_1f469_200d_1f469_200d_1f467 = 0x7f080289;

  public static final int emoji_1f469_200d_1f469_200d_1f467_200d_1f466 = 0x7f08028a;

  public static final int emoji_1f469_200d_1f469_200d_1f467_200d_1f467 = 0x7f08028b;

  public static final int emoji_1f469_200d_2764_fe0f_200d_1f469 = 0x7f08028c;

  public static final int emoji_1f469_200d_2764_fe0f_200d_1f48b_200d_1f469 = 0x7f08028d;

  /**
   * emoji_1f46a at 0x7f08028e is thirteen above emoji_1f469 (0x7f080281), six for the suffix group
   * and seven for the joined names.
   */
  public static final int emoji_1f46a = 0x7f08028e;

  public static final int emoji_1f46b = 0x7f08028f;

  public static final int emoji_1f46c = 0x7f080290;

  public static final int emoji_1f46d = 0x7f080291;

  /**
   * emoji_1f46e at 0x7f080292 heads a six-id group ending at 0x7f080297; emoji_1f46f follows at
   * 0x7f080298 as a single id.
   */
  public static final int emoji_1f46e = 0x7f080292;

  public static final int emoji_1f46e_1f3fb = 0x7f080293;

  public static final int emoji_1f46e_1f3fc = 0x7f080294;

  public static final int emoji_1f46e_1f3fd = 0x7f080295;

  public static final int emoji_1f46e_1f3fe = 0x7f080296;

  public static final int emoji_1f46e_1f3ff = 0x7f080297;

  public static final int emoji_1f46f = 0x7f080298;

  /**
   * Start of nine groups in a row, emoji_1f470 through emoji_1f478. With emoji_1f470 at
   * 0x7f080299, the plain name after them, emoji_1f479, sits at 0x7f080299 plus 54 (9 times 6),
   * which is 0x7f0802cf.
   */
  public static final int emoji_1f470 = 0x7f080299;

  public static final int emoji_1f470_1f3fb = 0x7f08029a;

  public static final int emoji_1f470_1f3fc = 0x7f08029b;

  public static final int emoji_1f470_1f3fd = 0x7f08029c;

  public static final int emoji_1f470_1f3fe = 0x7f08029d;

  public static final int emoji_1f470_1f3ff = 0x7f08029e;

  public static final int emoji_1f471 = 0x7f08029f;

  public static final int emoji_1f471_1f3fb = 0x7f0802a0;

  public static final int emoji_1f471_1f3fc = 0x7f0802a1;

  public static final int emoji_1f471_1f3fd = 0x7f0802a2;

  public static final int emoji_1f471_1f3fe = 0x7f0802a3;

  public static final int emoji_1f471_1f3ff = 0x7f0802a4;

  public static final int emoji_1f472 = 0x7f0802a5;

  public static final int emoji_1f472_1f3fb = 0x7f0802a6;

  public static final int emoji_1f472_1f3fc = 0x7f0802a7;

  public static final int emoji_1f472_1f3fd = 0x7f0802a8;

  public static final int emoji_1f472_1f3fe = 0x7f0802a9;

  public static final int emoji_1f472_1f3ff = 0x7f0802aa;

  public static final int emoji_1f473 = 0x7f0802ab;

  public static final int emoji_1f473_1f3fb = 0x7f0802ac;

  public static final int emoji_1f473_1f3fc = 0x7f0802ad;

  public static final int emoji_1f473_1f3fd = 0x7f0802ae;

  public static final int emoji_1f473_1f3fe = 0x7f0802af;

  public static final int emoji_1f473_1f3ff = 0x7f0802b0;

  public static final int emoji_1f474 = 0x7f0802b1;

  public static final int emoji_1f474_1f3fb = 0x7f0802b2;

  public static final int emoji_1f474_1f3fc = 0x7f0802b3;

  public static final int emoji_1f474_1f3fd = 0x7f0802b4;

  public static final int emoji_1f474_1f3fe = 0x7f0802b5;

  public static final int emoji_1f474_1f3ff = 0x7f0802b6;

  public static final int emoji_1f475 = 0x7f0802b7;

  public static final int emoji_1f475_1f3fb = 0x7f0802b8;

  public static final int emoji_1f475_1f3fc = 0x7f0802b9;

  public static final int emoji_1f475_1f3fd = 0x7f0802ba;

  public static final int emoji_1f475_1f3fe = 0x7f0802bb;

  public static final int emoji_1f475_1f3ff = 0x7f0802bc;

  public static final int emoji_1f476 = 0x7f0802bd;

  public static final int emoji_1f476_1f3fb = 0x7f0802be;

  public static final int emoji_1f476_1f3fc = 0x7f0802bf;

  public static final int emoji_1f476_1f3fd = 0x7f0802c0;

  public static final int emoji_1f476_1f3fe = 0x7f0802c1;

  public static final int emoji_1f476_1f3ff = 0x7f0802c2;

  public static final int emoji_1f477 = 0x7f0802c3;

  public static final int emoji_1f477_1f3fb = 0x7f0802c4;

  public static final int emoji_1f477_1f3fc = 0x7f0802c5;

  public static final int emoji_1f477_1f3fd = 0x7f0802c6;

  public static final int emoji_1f477_1f3fe = 0x7f0802c7;

  public static final int emoji_1f477_1f3ff = 0x7f0802c8;

  /**
   * Last of those nine groups: emoji_1f478 at 0x7f0802c9 with its suffixed names ending at
   * 0x7f0802ce.
   */
  public static final int emoji_1f478 = 0x7f0802c9;

  public static final int emoji_1f478_1f3fb = 0x7f0802ca;

  public static final int emoji_1f478_1f3fc = 0x7f0802cb;

  public static final int emoji_1f478_1f3fd = 0x7f0802cc;

  public static final int emoji_1f478_1f3fe = 0x7f0802cd;

  public static final int emoji_1f478_1f3ff = 0x7f0802ce;

  /**
   * emoji_1f479 through emoji_1f47b take single ids 0x7f0802cf to 0x7f0802d1 before the next group
   * begins at emoji_1f47c.
   */
  public static final int emoji_1f479 = 0x7f0802cf;

  public static final int emoji_1f47a = 0x7f0802d0;

  public static final int emoji_1f47b = 0x7f0802d1;

  public static final int emoji_1f47c = 0x7f0802d2;

  /**
   * emoji_1f47c is 0x7f0802d2 and its five names take 0x7f0802d3 to 0x7f0802d7; emoji_1f47d then
   * follows at 0x7f0802d8.
   */
  public static final int emoji_1f47c_1f3fb = 0x7f0802d3;

  public static final int emoji_1f47c_1f3fc = 0x7f0802d4;

  public static final int emoji_1f47c_1f3fd = 0x7f0802d5;

  public static final int emoji_1f47c_1f3fe = 0x7f0802d6;

  public static final int emoji_1f47c_1f3ff = 0x7f0802d7;

  public static final int emoji_1f47d = 0x7f0802d8;

  public static final int emoji_1f47e = 0x7f0802d9;

  public static final int emoji_1f47f = 0x7f0802da;

  public static final int emoji_1f480 = 0x7f0802db;

  /**
   * emoji_1f481, emoji_1f482 and emoji_1f483 head groups at 0x7f0802dc, 0x7f0802e2 and 0x7f0802e8.
   * emoji_1f484 at 0x7f0802ee sits between that run and the next, with no group of its own.
   */
  public static final int emoji_1f481 = 0x7f0802dc;

  public static final int emoji_1f481_1f3fb = 0x7f0802dd;

  public static final int emoji_1f481_1f3fc = 0x7f0802de;

  public static final int emoji_1f481_1f3fd = 0x7f0802df;

  public static final int emoji_1f481_1f3fe = 0x7f0802e0;

  public static final int emoji_1f481_1f3ff = 0x7f0802e1;

  public static final int emoji_1f482 = 0x7f0802e2;

  public static final int emoji_1f482_1f3fb = 0x7f0802e3;

  public static final int emoji_1f482_1f3fc = 0x7f0802e4;

  public static final int emoji_1f482_1f3fd = 0x7f0802e5;

  public static final int emoji_1f482_1f3fe = 0x7f0802e6;

  public static final int emoji_1f482_1f3ff = 0x7f0802e7;

  public static final int emoji_1f483 = 0x7f0802e8;

  public static final int emoji_1f483_1f3fb = 0x7f0802e9;

  public static final int emoji_1f483_1f3fc = 0x7f0802ea;

  public static final int emoji_1f483_1f3fd = 0x7f0802eb;

  public static final int emoji_1f483_1f3fe = 0x7f0802ec;

  public static final int emoji_1f483_1f3ff = 0x7f0802ed;

  public static final int emoji_1f484 = 0x7f0802ee;

  /**
   * emoji_1f485 through emoji_1f487 head three more groups at 0x7f0802ef, 0x7f0802f5 and
   * 0x7f0802fb, so emoji_1f488 lands at 0x7f080301, eighteen above emoji_1f485.
   */
  public static final int emoji_1f485 = 0x7f0802ef;

  public static final int emoji_1f485_1f3fb = 0x7f0802f0;

  public static final int emoji_1f485_1f3fc = 0x7f0802f1;

  public static final int emoji_1f485_1f3fd = 0x7f0802f2;

  public static final int emoji_1f485_1f3fe = 0x7f0802f3;

  public static final int emoji_1f485_1f3ff = 0x7f0802f4;

  public static final int emoji_1f486 = 0x7f0802f5;

  public static final int emoji_1f486_1f3fb = 0x7f0802f6;

  public static final int emoji_1f486_1f3fc = 0x7f0802f7;

  public static final int emoji_1f486_1f3fd = 0x7f0802f8;

  public static final int emoji_1f486_1f3fe = 0x7f0802f9;

  public static final int emoji_1f486_1f3ff = 0x7f0802fa;

  public static final int emoji_1f487 = 0x7f0802fb;

  public static final int emoji_1f487_1f3fb = 0x7f0802fc;

  public static final int emoji_1f487_1f3fc = 0x7f0802fd;

  public static final int emoji_1f487_1f3fd = 0x7f0802fe;

  public static final int emoji_1f487_1f3fe = 0x7f0802ff;

  public static final int emoji_1f487_1f3ff = 0x7f080300;

  public static final int emoji_1f488 = 0x7f080301;

  public static final int emoji_1f489 = 0x7f080302;

  public static final int emoji_1f48a = 0x7f080303;

  public static final int emoji_1f48b = 0x7f080304;

  public static final int emoji_1f48c = 0x7f080305;

  public static final int emoji_1f48d = 0x7f080306;

  public static final int emoji_1f48e = 0x7f080307;

  public static final int emoji_1f48f = 0x7f080308;

  public static final int emoji_1f490 = 0x7f080309;

  public static final int emoji_1f491 = 0x7f08030a;

  public static final int emoji_1f492 = 0x7f08030b;

  public static final int emoji_1f493 = 0x7f08030c;

  public static final int emoji_1f494 = 0x7f08030d;

  public static final int emoji_1f495 = 0x7f08030e;

  public static final int emoji_1f496 = 0x7f08030f;

  public static final int emoji_1f497 = 0x7f080310;

  public static final int emoji_1f498 = 0x7f080311;

  public static final int emoji_1f499 = 0x7f080312;

  public static final int emoji_1f49a = 0x7f080313;

  public static final int emoji_1f49b = 0x7f080314;

  public static final int emoji_1f49c = 0x7f080315;

  public static final int emoji_1f49d = 0x7f080316;

  public static final int emoji_1f49e = 0x7f080317;

  public static final int emoji_1f49f = 0x7f080318;

  public static final int emoji_1f4a0 = 0x7f080319;

  public static final int emoji_1f4a1 = 0x7f08031a;

  public static final int emoji_1f4a2 = 0x7f08031b;

  public static final int emoji_1f4a3 = 0x7f08031c;

  public static final int emoji_1f4a4 = 0x7f08031d;

  public static final int emoji_1f4a5 = 0x7f08031e;

  public static final int emoji_1f4a6 = 0x7f08031f;

  public static final int emoji_1f4a7 = 0x7f080320;

  public static final int emoji_1f4a8 = 0x7f080321;

  public static final int emoji_1f4a9 = 0x7f080322;

  /**
   * emoji_1f4aa at 0x7f080323 is the last base with a suffix group for a long stretch; its five
   * names end at 0x7f080328 and emoji_1f4ab resumes at 0x7f080329.
   */
  public static final int emoji_1f4aa = 0x7f080323;

  public static final int emoji_1f4aa_1f3fb = 0x7f080324;

  public static final int emoji_1f4aa_1f3fc = 0x7f080325;

  public static final int emoji_1f4aa_1f3fd = 0x7f080326;

  public static final int emoji_1f4aa_1f3fe = 0x7f080327;

  public static final int emoji_1f4aa_1f3ff = 0x7f080328;

  public static final int emoji_1f4ab = 0x7f080329;

  public static final int emoji_1f4ac = 0x7f08032a;

  public static final int emoji_1f4ad = 0x7f08032b;

  public static final int emoji_1f4ae = 0x7f08032c;

  public static final int emoji_1f4af = 0x7f08032d;

  public static final int emoji_1f4b0 = 0x7f08032e;

  public static final int emoji_1f4b1 = 0x7f08032f;

  public static final int emoji_1f4b2 = 0x7f080330;

  public static final int emoji_1f4b3 = 0x7f080331;

  public static final int emoji_1f4b4 = 0x7f080332;

  public static final int emoji_1f4b5 = 0x7f080333;

  public static final int emoji_1f4b6 = 0x7f080334;

  public static final int emoji_1f4b7 = 0x7f080335;

  public static final int emoji_1f4b8 = 0x7f080336;

  public static final int emoji_1f4b9 = 0x7f080337;

  public static final int emoji_1f4ba = 0x7f080338;

  public static final int emoji_1f4bb = 0x7f080339;

  public static final int emoji_1f4bc = 0x7f08033a;

  public static final int emoji_1f4bd = 0x7f08033b;

  public static final int emoji_1f4be = 0x7f08033c;

  public static final int emoji_1f4bf = 0x7f08033d;

  public static final int emoji_1f4c0 = 0x7f08033e;

  public static final int emoji_1f4c1 = 0x7f08033f;

  public static final int emoji_1f4c2 = 0x7f080340;

  public static final int emoji_1f4c3 = 0x7f080341;

  public static final int emoji_1f4c4 = 0x7f080342;

  public static final int emoji_1f4c5 = 0x7f080343;

  public static final int emoji_1f4c6 = 0x7f080344;

  public static final int emoji_1f4c7 = 0x7f080345;

  public static final int emoji_1f4c8 = 0x7f080346;

  public static final int emoji_1f4c9 = 0x7f080347;

  public static final int emoji_1f4ca = 0x7f080348;

  public static final int emoji_1f4cb = 0x7f080349;

  public static final int emoji_1f4cc = 0x7f08034a;

  public static final int emoji_1f4cd = 0x7f08034b;

  public static final int emoji_1f4ce = 0x7f08034c;

  public static final int emoji_1f4cf = 0x7f08034d;

  public static final int emoji_1f4d0 = 0x7f08034e;

  public static final int emoji_1f4d1 = 0x7f08034f;

  public static final int emoji_1f4d2 = 0x7f080350;

  public static final int emoji_1f4d3 = 0x7f080351;

  public static final int emoji_1f4d4 = 0x7f080352;

  public static final int emoji_1f4d5 = 0x7f080353;

  public static final int emoji_1f4d6 = 0x7f080354;

  public static final int emoji_1f4d7 = 0x7f080355;

  public static final int emoji_1f4d8 = 0x7f080356;

  public static final int emoji_1f4d9 = 0x7f080357;

  public static final int emoji_1f4da = 0x7f080358;

  public static final int emoji_1f4db = 0x7f080359;

  public static final int emoji_1f4dc = 0x7f08035a;

  public static final int emoji_1f4dd = 0x7f08035b;

  public static final int emoji_1f4de = 0x7f08035c;

  public static final int emoji_1f4df = 0x7f08035d;

  public static final int emoji_1f4e0 = 0x7f08035e;

  public static final int emoji_1f4e1 = 0x7f08035f;

  public static final int emoji_1f4e2 = 0x7f080360;

  public static final int emoji_1f4e3 = 0x7f080361;

  public static final int emoji_1f4e4 = 0x7f080362;

  public static final int emoji_1f4e5 = 0x7f080363;

  public static final int emoji_1f4e6 = 0x7f080364;

  public static final int emoji_1f4e7 = 0x7f080365;

  public static final int emoji_1f4e8 = 0x7f080366;

  public static final int emoji_1f4e9 = 0x7f080367;

  public static final int emoji_1f4ea = 0x7f080368;

  public static final int emoji_1f4eb = 0x7f080369;

  public static final int emoji_1f4ec = 0x7f08036a;

  public static final int emoji_1f4ed = 0x7f08036b;

  public static final int emoji_1f4ee = 0x7f08036c;

  public static final int emoji_1f4ef = 0x7f08036d;

  public static final int emoji_1f4f0 = 0x7f08036e;

  public static final int emoji_1f4f1 = 0x7f08036f;

  public static final int emoji_1f4f2 = 0x7f080370;

  public static final int emoji_1f4f3 = 0x7f080371;

  public static final int emoji_1f4f4 = 0x7f080372;

  public static final int emoji_1f4f5 = 0x7f080373;

  public static final int emoji_1f4f6 = 0x7f080374;

  public static final int emoji_1f4f7 = 0x7f080375;

  public static final int emoji_1f4f8 = 0x7f080376;

  public static final int emoji_1f4f9 = 0x7f080377;

  public static final int emoji_1f4fa = 0x7f080378;

  public static final int emoji_1f4fb = 0x7f080379;

  public static final int emoji_1f4fc = 0x7f08037a;

  public static final int emoji_1f4fd = 0x7f08037b;

  /**
   * emoji_1f4fd is 0x7f08037b and emoji_1f4ff is 0x7f08037c; the skipped name text leaves no gap
   * in the ids.
   */
  public static final int emoji_1f4ff = 0x7f08037c;

  public static final int emoji_1f500 = 0x7f08037d;

  public static final int emoji_1f501 = 0x7f08037e;

  public static final int emoji_1f502 = 0x7f08037f;

  public static final int emoji_1f503 = 0x7f080380;

  public static final int emoji_1f504 = 0x7f080381;

  public static final int emoji_1f505 = 0x7f080382;

  public static final int emoji_1f506 = 0x7f080383;

  public static final int emoji_1f507 = 0x7f080384;

  public static final int emoji_1f508 = 0x7f080385;

  public static final int emoji_1f509 = 0x7f080386;

  public static final int emoji_1f50a = 0x7f080387;

  public static final int emoji_1f50b = 0x7f080388;

  public static final int emoji_1f50c = 0x7f080389;

  public static final int emoji_1f50d = 0x7f08038a;

  public static final int emoji_1f50e = 0x7f08038b;

  public static final int emoji_1f50f = 0x7f08038c;

  public static final int emoji_1f510 = 0x7f08038d;

  public static final int emoji_1f511 = 0x7f08038e;

  public static final int emoji_1f512 = 0x7f08038f;

  public static final int emoji_1f513 = 0x7f080390;

  public static final int emoji_1f514 = 0x7f080391;

  public static final int emoji_1f515 = 0x7f080392;

  public static final int emoji_1f516 = 0x7f080393;

  public static final int emoji_1f517 = 0x7f080394;

  public static final int emoji_1f518 = 0x7f080395;

  public static final int emoji_1f519 = 0x7f080396;

  public static final int emoji_1f51a = 0x7f080397;

  public static final int emoji_1f51b = 0x7f080398;

  public static final int emoji_1f51c = 0x7f080399;

  public static final int emoji_1f51d = 0x7f08039a;

  public static final int emoji_1f51e = 0x7f08039b;

  public static final int emoji_1f51f = 0x7f08039c;

  public static final int emoji_1f520 = 0x7f08039d;

  public static final int emoji_1f521 = 0x7f08039e;

  public static final int emoji_1f522 = 0x7f08039f;

  public static final int emoji_1f523 = 0x7f0803a0;

  public static final int emoji_1f524 = 0x7f0803a1;

  public static final int emoji_1f525 = 0x7f0803a2;

  public static final int emoji_1f526 = 0x7f0803a3;

  public static final int emoji_1f527 = 0x7f0803a4;

  public static final int emoji_1f528 = 0x7f0803a5;

  public static final int emoji_1f529 = 0x7f0803a6;

  public static final int emoji_1f52a = 0x7f0803a7;

  public static final int emoji_1f52b = 0x7f0803a8;

  public static final int emoji_1f52c = 0x7f0803a9;

  public static final int emoji_1f52d = 0x7f0803aa;

  public static final int emoji_1f52e = 0x7f0803ab;

  public static final int emoji_1f52f = 0x7f0803ac;

  public static final int emoji_1f530 = 0x7f0803ad;

  public static final int emoji_1f531 = 0x7f0803ae;

  public static final int emoji_1f532 = 0x7f0803af;

  public static final int emoji_1f533 = 0x7f0803b0;

  public static final int emoji_1f534 = 0x7f0803b1;

  public static final int emoji_1f535 = 0x7f0803b2;

  public static final int emoji_1f536 = 0x7f0803b3;

  public static final int emoji_1f537 = 0x7f0803b4;

  public static final int emoji_1f538 = 0x7f0803b5;

  public static final int emoji_1f539 = 0x7f0803b6;

  public static final int emoji_1f53a = 0x7f0803b7;

  public static final int emoji_1f53b = 0x7f0803b8;

  public static final int emoji_1f53c = 0x7f0803b9;

  public static final int emoji_1f53d = 0x7f0803ba;

  /**
   * emoji_1f53d at 0x7f0803ba is followed by emoji_1f549 at 0x7f0803bb, one apart although the
   * suffixes jump.
   */
  public static final int emoji_1f549 = 0x7f0803bb;

  public static final int emoji_1f54a = 0x7f0803bc;

  public static final int emoji_1f54b = 0x7f0803bd;

  public static final int emoji_1f54c = 0x7f0803be;

  public static final int emoji_1f54d = 0x7f0803bf;

  public static final int emoji_1f54e = 0x7f0803c0;

  public static final int emoji_1f550 = 0x7f0803c1;

  public static final int emoji_1f551 = 0x7f0803c2;

  public static final int emoji_1f552 = 0x7f0803c3;

  public static final int emoji_1f553 = 0x7f0803c4;

  public static final int emoji_1f554 = 0x7f0803c5;

  public static final int emoji_1f555 = 0x7f0803c6;

  public static final int emoji_1f556 = 0x7f0803c7;

  public static final int emoji_1f557 = 0x7f0803c8;

  public static final int emoji_1f558 = 0x7f0803c9;

  public static final int emoji_1f559 = 0x7f0803ca;

  public static final int emoji_1f55a = 0x7f0803cb;

  public static final int emoji_1f55b = 0x7f0803cc;

  public static final int emoji_1f55c = 0x7f0803cd;

  public static final int emoji_1f55d = 0x7f0803ce;

  public static final int emoji_1f55e = 0x7f0803cf;

  public static final int emoji_1f55f = 0x7f0803d0;

  public static final int emoji_1f560 = 0x7f0803d1;

  public static final int emoji_1f561 = 0x7f0803d2;

  public static final int emoji_1f562 = 0x7f0803d3;

  public static final int emoji_1f563 = 0x7f0803d4;

  public static final int emoji_1f564 = 0x7f0803d5;

  public static final int emoji_1f565 = 0x7f0803d6;

  public static final int emoji_1f566 = 0x7f0803d7;

  public static final int emoji_1f567 = 0x7f0803d8;

  /**
   * emoji_1f567 at 0x7f0803d8 and emoji_1f56f at 0x7f0803d9 are adjacent, and so on through
   * emoji_1f579 at 0x7f0803e1, despite repeated skips in the names.
   */
  public static final int emoji_1f56f = 0x7f0803d9;

  public static final int emoji_1f570 = 0x7f0803da;

  public static final int emoji_1f573 = 0x7f0803db;

  public static final int emoji_1f574 = 0x7f0803dc;

  public static final int emoji_1f575 = 0x7f0803dd;

  public static final int emoji_1f576 = 0x7f0803de;

  public static final int emoji_1f577 = 0x7f0803df;

  public static final int emoji_1f578 = 0x7f0803e0;

  public static final int emoji_1f579 = 0x7f0803e1;

  public static final int emoji_1f587 = 0x7f0803e2;

  public static final int emoji_1f58a = 0x7f0803e3;

  public static final int emoji_1f58b = 0x7f0803e4;

  public static final int emoji_1f58c = 0x7f0803e5;

  public static final int emoji_1f58d = 0x7f0803e6;

  /**
   * emoji_1f590, emoji_1f595 and emoji_1f596 head three groups at 0x7f0803e7, 0x7f0803ed and
   * 0x7f0803f3; emoji_1f5a5 then sits at 0x7f0803f9, eighteen above the first.
   */
  public static final int emoji_1f590 = 0x7f0803e7;

  public static final int emoji_1f590_1f3fb = 0x7f0803e8;

  public static final int emoji_1f590_1f3fc = 0x7f0803e9;

  public static final int emoji_1f590_1f3fd = 0x7f0803ea;

  public static final int emoji_1f590_1f3fe = 0x7f0803eb;

  public static final int emoji_1f590_1f3ff = 0x7f0803ec;

  public static final int emoji_1f595 = 0x7f0803ed;

  public static final int emoji_1f595_1f3fb = 0x7f0803ee;

  public static final int emoji_1f595_1f3fc = 0x7f0803ef;

  public static final int emoji_1f595_1f3fd = 0x7f0803f0;

  public static final int emoji_1f595_1f3fe = 0x7f0803f1;

  public static final int emoji_1f595_1f3ff = 0x7f0803f2;

  public static final int emoji_1f596 = 0x7f0803f3;

  public static final int emoji_1f596_1f3fb = 0x7f0803f4;

  public static final int emoji_1f596_1f3fc = 0x7f0803f5;

  public static final int emoji_1f596_1f3fd = 0x7f0803f6;

  public static final int emoji_1f596_1f3fe = 0x7f0803f7;

  public static final int emoji_1f596_1f3ff = 0x7f0803f8;

  /**
   * Plain names again from emoji_1f5a5 at 0x7f0803f9; the stretch runs to emoji_1f644 at
   * 0x7f080456 with no suffix groups.
   */
  public static final int emoji_1f5a5 = 0x7f0803f9;

  public static final int emoji_1f5a8 = 0x7f0803fa;

  public static final int emoji_1f5b1 = 0x7f0803fb;

  public static final int emoji_1f5b2 = 0x7f0803fc;

  public static final int emoji_1f5bc = 0x7f0803fd;

  public static final int emoji_1f5c2 = 0x7f0803fe;

  public static final int emoji_1f5c3 = 0x7f0803ff;

  public static final int emoji_1f5c4 = 0x7f080400;

  public static final int emoji_1f5d1 = 0x7f080401;

  public static final int emoji_1f5d2 = 0x7f080402;

  public static final int emoji_1f5d3 = 0x7f080403;

  public static final int emoji_1f5dc = 0x7f080404;

  public static final int emoji_1f5dd = 0x7f080405;

  public static final int emoji_1f5de = 0x7f080406;

  public static final int emoji_1f5e1 = 0x7f080407;

  public static final int emoji_1f5e3 = 0x7f080408;

  public static final int emoji_1f5e8 = 0x7f080409;

  public static final int emoji_1f5ef = 0x7f08040a;

  public static final int emoji_1f5f3 = 0x7f08040b;

  public static final int emoji_1f5fa = 0x7f08040c;

  public static final int emoji_1f5fb = 0x7f08040d;

  public static final int emoji_1f5fc = 0x7f08040e;

  public static final int emoji_1f5fd = 0x7f08040f;

  public static final int emoji_1f5fe = 0x7f080410;

  public static final int emoji_1f5ff = 0x7f080411;

  /**
   * emoji_1f600 sits at 0x7f080412, so 0x412 minus 0x79, or 921, constants come before it in the
   * block.
   */
  public static final int emoji_1f600 = 0x7f080412;

  public static final int emoji_1f601 = 0x7f080413;

  public static final int emoji_1f602 = 0x7f080414;

  public static final int emoji_1f603 = 0x7f080415;

  public static final int emoji_1f604 = 0x7f080416;

  public static final int emoji_1f605 = 0x7f080417;

  public static final int emoji_1f606 = 0x7f080418;

  public static final int emoji_1f607 = 0x7f080419;

  public static final int emoji_1f608 = 0x7f08041a;

  public static final int emoji_1f609 = 0x7f08041b;

  public static final int emoji_1f60a = 0x7f08041c;

  public static final int emoji_1f60b = 0x7f08041d;

  public static final int emoji_1f60c = 0x7f08041e;

  public static final int emoji_1f60d = 0x7f08041f;

  public static final int emoji_1f60e = 0x7f080420;

  public static final int emoji_1f60f = 0x7f080421;

  public static final int emoji_1f610 = 0x7f080422;

  public static final int emoji_1f611 = 0x7f080423;

  public static final int emoji_1f612 = 0x7f080424;

  public static final int emoji_1f613 = 0x7f080425;

  public static final int emoji_1f614 = 0x7f080426;

  public static final int emoji_1f615 = 0x7f080427;

  public static final int emoji_1f616 = 0x7f080428;

  public static final int emoji_1f617 = 0x7f080429;

  public static final int emoji_1f618 = 0x7f08042a;

  public static final int emoji_1f619 = 0x7f08042b;

  public static final int emoji_1f61a = 0x7f08042c;

  public static final int emoji_1f61b = 0x7f08042d;

  public static final int emoji_1f61c = 0x7f08042e;

  public static final int emoji_1f61d = 0x7f08042f;

  public static final int emoji_1f61e = 0x7f080430;

  public static final int emoji_1f61f = 0x7f080431;

  public static final int emoji_1f620 = 0x7f080432;

  public static final int emoji_1f621 = 0x7f080433;

  public static final int emoji_1f622 = 0x7f080434;

  public static final int emoji_1f623 = 0x7f080435;

  public static final int emoji_1f624 = 0x7f080436;

  public static final int emoji_1f625 = 0x7f080437;

  public static final int emoji_1f626 = 0x7f080438;

  public static final int emoji_1f627 = 0x7f080439;

  public static final int emoji_1f628 = 0x7f08043a;

  public static final int emoji_1f629 = 0x7f08043b;

  public static final int emoji_1f62a = 0x7f08043c;

  public static final int emoji_1f62b = 0x7f08043d;

  public static final int emoji_1f62c = 0x7f08043e;

  public static final int emoji_1f62d = 0x7f08043f;

  public static final int emoji_1f62e = 0x7f080440;

  public static final int emoji_1f62f = 0x7f080441;

  public static final int emoji_1f630 = 0x7f080442;

  public static final int emoji_1f631 = 0x7f080443;

  public static final int emoji_1f632 = 0x7f080444;

  public static final int emoji_1f633 = 0x7f080445;

  public static final int emoji_1f634 = 0x7f080446;

  public static final int emoji_1f635 = 0x7f080447;

  public static final int emoji_1f636 = 0x7f080448;

  public static final int emoji_1f637 = 0x7f080449;

  public static final int emoji_1f638 = 0x7f08044a;

  public static final int emoji_1f639 = 0x7f08044b;

  public static final int emoji_1f63a = 0x7f08044c;

  public static final int emoji_1f63b = 0x7f08044d;

  public static final int emoji_1f63c = 0x7f08044e;

  public static final int emoji_1f63d = 0x7f08044f;

  public static final int emoji_1f63e = 0x7f080450;

  public static final int emoji_1f63f = 0x7f080451;

  public static final int emoji_1f640 = 0x7f080452;

  public static final int emoji_1f641 = 0x7f080453;

  public static final int emoji_1f642 = 0x7f080454;

  public static final int emoji_1f643 = 0x7f080455;

  public static final int emoji_1f644 = 0x7f080456;

  /**
   * emoji_1f645, emoji_1f646 and emoji_1f647 head groups at 0x7f080457, 0x7f08045d and 0x7f080463;
   * the three single ids emoji_1f648 to emoji_1f64a follow at 0x7f080469 to 0x7f08046b.
   */
  public static final int emoji_1f645 = 0x7f080457;

  public static final int emoji_1f645_1f3fb = 0x7f080458;

  public static final int emoji_1f645_1f3fc = 0x7f080459;

  public static final int emoji_1f645_1f3fd = 0x7f08045a;

  public static final int emoji_1f645_1f3fe = 0x7f08045b;

  public static final int emoji_1f645_1f3ff = 0x7f08045c;

  public static final int emoji_1f646 = 0x7f08045d;

  public static final int emoji_1f646_1f3fb = 0x7f08045e;

  public static final int emoji_1f646_1f3fc = 0x7f08045f;

  public static final int emoji_1f646_1f3fd = 0x7f080460;

  public static final int emoji_1f646_1f3fe = 0x7f080461;

  public static final int emoji_1f646_1f3ff = 0x7f080462;

  public static final int emoji_1f647 = 0x7f080463;

  public static final int emoji_1f647_1f3fb = 0x7f080464;

  public static final int emoji_1f647_1f3fc = 0x7f080465;

  public static final int emoji_1f647_1f3fd = 0x7f080466;

  public static final int emoji_1f647_1f3fe = 0x7f080467;

  public static final int emoji_1f647_1f3ff = 0x7f080468;

  public static final int emoji_1f648 = 0x7f080469;

  public static final int emoji_1f649 = 0x7f08046a;

  public static final int emoji_1f64a = 0x7f08046b;

  /**
   * Five groups in a row, emoji_1f64b through emoji_1f64f. With emoji_1f64b at 0x7f08046c,
   * emoji_1f680 sits at 0x7f08046c plus 30, which is 0x7f08048a.
   */
  public static final int emoji_1f64b = 0x7f08046c;

  public static final int emoji_1f64b_1f3fb = 0x7f08046d;

  public static final int emoji_1f64b_1f3fc = 0x7f08046e;

  public static final int emoji_1f64b_1f3fd = 0x7f08046f;

  public static final int emoji_1f64b_1f3fe = 0x7f080470;

  public static final int emoji_1f64b_1f3ff = 0x7f080471;

  public static final int emoji_1f64c = 0x7f080472;

  public static final int emoji_1f64c_1f3fb = 0x7f080473;

  public static final int emoji_1f64c_1f3fc = 0x7f080474;

  public static final int emoji_1f64c_1f3fd = 0x7f080475;

  public static final int emoji_1f64c_1f3fe = 0x7f080476;

  public static final int emoji_1f64c_1f3ff = 0x7f080477;

  public static final int emoji_1f64d = 0x7f080478;

  public static final int emoji_1f64d_1f3fb = 0x7f080479;

  public static final int emoji_1f64d_1f3fc = 0x7f08047a;

  public static final int emoji_1f64d_1f3fd = 0x7f08047b;

  public static final int emoji_1f64d_1f3fe = 0x7f08047c;

  public static final int emoji_1f64d_1f3ff = 0x7f08047d;

  public static final int emoji_1f64e = 0x7f08047e;

  public static final int emoji_1f64e_1f3fb = 0x7f08047f;

  public static final int emoji_1f64e_1f3fc = 0x7f080480;

  public static final int emoji_1f64e_1f3fd = 0x7f080481;

  public static final int emoji_1f64e_1f3fe = 0x7f080482;

  public static final int emoji_1f64e_1f3ff = 0x7f080483;

  public static final int emoji_1f64f = 0x7f080484;

  public static final int emoji_1f64f_1f3fb = 0x7f080485;

  public static final int emoji_1f64f_1f3fc = 0x7f080486;

  public static final int emoji_1f64f_1f3fd = 0x7f080487;

  public static final int emoji_1f64f_1f3fe = 0x7f080488;

  public static final int emoji_1f64f_1f3ff = 0x7f080489;

  /**
   * emoji_1f680 at 0x7f08048a starts a plain run; the text jump from emoji_1f64f to emoji_1f680
   * costs only the six ids of the emoji_1f64f group.
   */
  public static final int emoji_1f680 = 0x7f08048a;

  public static final int emoji_1f681 = 0x7f08048b;

  public static final int emoji_1f682 = 0x7f08048c;

  public static final int emoji_1f683 = 0x7f08048d;

  public static final int emoji_1f684 = 0x7f08048e;

  public static final int emoji_1f685 = 0x7f08048f;

  public static final int emoji_1f686 = 0x7f080490;

  public static final int emoji_1f687 = 0x7f080491;

  public static final int emoji_1f688 = 0x7f080492;

  public static final int emoji_1f689 = 0x7f080493;

  public static final int emoji_1f68a = 0x7f080494;

  public static final int emoji_1f68b = 0x7f080495;

  public static final int emoji_1f68c = 0x7f080496;

  public static final int emoji_1f68d = 0x7f080497;

  public static final int emoji_1f68e = 0x7f080498;

  public static final int emoji_1f68f = 0x7f080499;

  public static final int emoji_1f690 = 0x7f08049a;

  public static final int emoji_1f691 = 0x7f08049b;

  public static final int emoji_1f692 = 0x7f08049c;

  public static final int emoji_1f693 = 0x7f08049d;

  public static final int emoji_1f694 = 0x7f08049e;

  public static final int emoji_1f695 = 0x7f08049f;

  public static final int emoji_1f696 = 0x7f0804a0;

  public static final int emoji_1f697 = 0x7f0804a1;

  public static final int emoji_1f698 = 0x7f0804a2;

  public static final int emoji_1f699 = 0x7f0804a3;

  public static final int emoji_1f69a = 0x7f0804a4;

  public static final int emoji_1f69b = 0x7f0804a5;

  public static final int emoji_1f69c = 0x7f0804a6;

  public static final int emoji_1f69d = 0x7f0804a7;

  public static final int emoji_1f69e = 0x7f0804a8;

  public static final int emoji_1f69f = 0x7f0804a9;

  public static final int emoji_1f6a0 = 0x7f0804aa;

  public static final int emoji_1f6a1 = 0x7f0804ab;

  public static final int emoji_1f6a2 = 0x7f0804ac;

  /**
   * emoji_1f6a3 at 0x7f0804ad heads a group ending at 0x7f0804b2; emoji_1f6a4 follows at
   * 0x7f0804b3.
   */
  public static final int emoji_1f6a3 = 0x7f0804ad;

  public static final int emoji_1f6a3_1f3fb = 0x7f0804ae;

  public static final int emoji_1f6a3_1f3fc = 0x7f0804af;

  public static final int emoji_1f6a3_1f3fd = 0x7f0804b0;

  public static final int emoji_1f6a3_1f3fe = 0x7f0804b1;

  public static final int emoji_1f6a3_1f3ff = 0x7f0804b2;

  public static final int emoji_1f6a4 = 0x7f0804b3;

  public static final int emoji_1f6a5 = 0x7f0804b4;

  public static final int emoji_1f6a6 = 0x7f0804b5;

  public static final int emoji_1f6a7 = 0x7f0804b6;

  public static final int emoji_1f6a8 = 0x7f0804b7;

  public static final int emoji_1f6a9 = 0x7f0804b8;

  public static final int emoji_1f6aa = 0x7f0804b9;

  public static final int emoji_1f6ab = 0x7f0804ba;

  public static final int emoji_1f6ac = 0x7f0804bb;

  public static final int emoji_1f6ad = 0x7f0804bc;

  public static final int emoji_1f6ae = 0x7f0804bd;

  public static final int emoji_1f6af = 0x7f0804be;

  public static final int emoji_1f6b0 = 0x7f0804bf;

  public static final int emoji_1f6b1 = 0x7f0804c0;

  public static final int emoji_1f6b2 = 0x7f0804c1;

  public static final int emoji_1f6b3 = 0x7f0804c2;

  /**
   * emoji_1f6b4, emoji_1f6b5 and emoji_1f6b6 head groups at 0x7f0804c3, 0x7f0804c9 and 0x7f0804cf,
   * so emoji_1f6b7 lands at 0x7f0804d5.
   */
  public static final int emoji_1f6b4 = 0x7f0804c3;

  public static final int emoji_1f6b4_1f3fb = 0x7f0804c4;

  public static final int emoji_1f6b4_1f3fc = 0x7f0804c5;

  public static final int emoji_1f6b4_1f3fd = 0x7f0804c6;

  public static final int emoji_1f6b4_1f3fe = 0x7f0804c7;

  public static final int emoji_1f6b4_1f3ff = 0x7f0804c8;

  public static final int emoji_1f6b5 = 0x7f0804c9;

  public static final int emoji_1f6b5_1f3fb = 0x7f0804ca;

  public static final int emoji_1f6b5_1f3fc = 0x7f0804cb;

  public static final int emoji_1f6b5_1f3fd = 0x7f0804cc;

  public static final int emoji_1f6b5_1f3fe = 0x7f0804cd;

  public static final int emoji_1f6b5_1f3ff = 0x7f0804ce;

  public static final int emoji_1f6b6 = 0x7f0804cf;

  public static final int emoji_1f6b6_1f3fb = 0x7f0804d0;

  public static final int emoji_1f6b6_1f3fc = 0x7f0804d1;

  public static final int emoji_1f6b6_1f3fd = 0x7f0804d2;

  public static final int emoji_1f6b6_1f3fe = 0x7f0804d3;

  public static final int emoji_1f6b6_1f3ff = 0x7f0804d4;

  public static final int emoji_1f6b7 = 0x7f0804d5;

  public static final int emoji_1f6b8 = 0x7f0804d6;

  public static final int emoji_1f6b9 = 0x7f0804d7;

  public static final int emoji_1f6ba = 0x7f0804d8;

  public static final int emoji_1f6bb = 0x7f0804d9;

  public static final int emoji_1f6bc = 0x7f0804da;

  public static final int emoji_1f6bd = 0x7f0804db;

  public static final int emoji_1f6be = 0x7f0804dc;

  public static final int emoji_1f6bf = 0x7f0804dd;

  /**
   * emoji_1f6c0 at 0x7f0804de heads a group ending at 0x7f0804e3; emoji_1f6c1 takes 0x7f0804e4.
   */
  public static final int emoji_1f6c0 = 0x7f0804de;

  public static final int emoji_1f6c0_1f3fb = 0x7f0804df;

  public static final int emoji_1f6c0_1f3fc = 0x7f0804e0;

  public static final int emoji_1f6c0_1f3fd = 0x7f0804e1;

  public static final int emoji_1f6c0_1f3fe = 0x7f0804e2;

  public static final int emoji_1f6c0_1f3ff = 0x7f0804e3;

  public static final int emoji_1f6c1 = 0x7f0804e4;

  public static final int emoji_1f6c2 = 0x7f0804e5;

  public static final int emoji_1f6c3 = 0x7f0804e6;

  public static final int emoji_1f6c4 = 0x7f0804e7;

  public static final int emoji_1f6c5 = 0x7f0804e8;

  public static final int emoji_1f6cb = 0x7f0804e9;

  public static final int emoji_1f6cc = 0x7f0804ea;

  public static final int emoji_1f6cd = 0x7f0804eb;

  public static final int emoji_1f6ce = 0x7f0804ec;

  public static final int emoji_1f6cf = 0x7f0804ed;

  public static final int emoji_1f6d0 = 0x7f0804ee;

  public static final int emoji_1f6e0 = 0x7f0804ef;

  public static final int emoji_1f6e1 = 0x7f0804f0;

  public static final int emoji_1f6e2 = 0x7f0804f1;

  public static final int emoji_1f6e3 = 0x7f0804f2;

  public static final int emoji_1f6e4 = 0x7f0804f3;

  public static final int emoji_1f6e5 = 0x7f0804f4;

  public static final int emoji_1f6e9 = 0x7f0804f5;

  public static final int emoji_1f6eb = 0x7f0804f6;

  public static final int emoji_1f6ec = 0x7f0804f7;

  public static final int emoji_1f6f0 = 0x7f0804f8;

  public static final int emoji_1f6f3 = 0x7f0804f9;

  /**
   * emoji_1f6f3 at 0x7f0804f9 is followed by emoji_1f910 at 0x7f0804fa, because in text order '6'
   * comes before '9' at the fourth suffix character.
   */
  public static final int emoji_1f910 = 0x7f0804fa;

  public static final int emoji_1f911 = 0x7f0804fb;

  public static final int emoji_1f912 = 0x7f0804fc;

  public static final int emoji_1f913 = 0x7f0804fd;

  public static final int emoji_1f914 = 0x7f0804fe;

  public static final int emoji_1f915 = 0x7f0804ff;

  public static final int emoji_1f916 = 0x7f080500;

  public static final int emoji_1f917 = 0x7f080501;

  /**
   * emoji_1f918 at 0x7f080502 heads the last group in the 1f-prefixed names, ending at 0x7f080507;
   * emoji_1f980 follows at 0x7f080508.
   */
  public static final int emoji_1f918 = 0x7f080502;

  public static final int emoji_1f918_1f3fb = 0x7f080503;

  public static final int emoji_1f918_1f3fc = 0x7f080504;

  public static final int emoji_1f918_1f3fd = 0x7f080505;

  public static final int emoji_1f918_1f3fe = 0x7f080506;

  public static final int emoji_1f918_1f3ff = 0x7f080507;

  public static final int emoji_1f980 = 0x7f080508;

  public static final int emoji_1f981 = 0x7f080509;

  public static final int emoji_1f982 = 0x7f08050a;

  public static final int emoji_1f983 = 0x7f08050b;

  public static final int emoji_1f984 = 0x7f08050c;

  /**
   * emoji_1f9c0 at 0x7f08050d is the last name starting with 1; emoji_203c takes 0x7f08050e, since
   * '1' comes before '2' at the first suffix character whatever the lengths.
   */
  public static final int emoji_1f9c0 = 0x7f08050d;

  /**
   * Names return to four characters here. Ordering still goes by character, so emoji_203c
   * (0x7f08050e) comes before emoji_2049 (0x7f08050f) because '3' comes before '4' at the third
   * character.
   */
  public static final int emoji_203c = 0x7f08050e;

  public static final int emoji_2049 = 0x7f08050f;

  public static final int emoji_2122 = 0x7f080510;

  public static final int emoji_2139 = 0x7f080511;

  public static final int emoji_2194 = 0x7f080512;

  public static final int emoji_2195 = 0x7f080513;

  public static final int emoji_2196 = 0x7f080514;

  public static final int emoji_2197 = 0x7f080515;

  public static final int emoji_2198 = 0x7f080516;

  public static final int emoji_2199 = 0x7f080517;

  public static final int emoji_21a9 = 0x7f080518;

  public static final int emoji_21aa = 0x7f080519;

  public static final int emoji_231a = 0x7f08051a;

  public static final int emoji_231b = 0x7f08051b;

  public static final int emoji_2328 = 0x7f08051c;

  public static final int emoji_23e9 = 0x7f08051d;

  public static final int emoji_23ea = 0x7f08051e;

  public static final int emoji_23eb = 0x7f08051f;

  public static final int emoji_23ec = 0x7f080520;

  public static final int emoji_23ed = 0x7f080521;

  public static final int emoji_23ee = 0x7f080522;

  public static final int emoji_23ef = 0x7f080523;

  public static final int emoji_23f0 = 0x7f080524;

  public static final int emoji_23f1 = 0x7f080525;

  public static final int emoji_23f2 = 0x7f080526;

  public static final int emoji_23f3 = 0x7f080527;

  public static final int emoji_23f8 = 0x7f080528;

  public static final int emoji_23f9 = 0x7f080529;

  public static final int emoji_23fa = 0x7f08052a;

  public static final int emoji_24c2 = 0x7f08052b;

  public static final int emoji_25aa = 0x7f08052c;

  public static final int emoji_25ab = 0x7f08052d;

  public static final int emoji_25b6 = 0x7f08052e;

  public static final int emoji_25c0 = 0x7f08052f;

  public static final int emoji_25fb = 0x7f080530;

  public static final int emoji_25fc = 0x7f080531;

  public static final int emoji_25fd = 0x7f080532;

  public static final int emoji_25fe = 0x7f080533;

  public static final int emoji_2600 = 0x7f080534;

  public static final int emoji_2601 = 0x7f080535;

  public static final int emoji_2602 = 0x7f080536;

  public static final int emoji_2603 = 0x7f080537;

  public static final int emoji_2604 = 0x7f080538;

  public static final int emoji_260e = 0x7f080539;

  public static final int emoji_2611 = 0x7f08053a;

  public static final int emoji_2614 = 0x7f08053b;

  public static final int emoji_2615 = 0x7f08053c;

  public static final int emoji_2618 = 0x7f08053d;

  /**
   * emoji_261d at 0x7f08053e heads a group whose suffixed names, 0x7f08053f to 0x7f080543, sort
   * before emoji_2620 because at the third character '1' comes before '2'. emoji_2620 then takes
   * 0x7f080544.
   */
  public static final int emoji_261d = 0x7f08053e;

  public static final int emoji_261d_1f3fb = 0x7f08053f;

  public static final int emoji_261d_1f3fc = 0x7f080540;

  public static final int emoji_261d_1f3fd = 0x7f080541;

  public static final int emoji_261d_1f3fe = 0x7f080542;

  public static final int emoji_261d_1f3ff = 0x7f080543;

  public static final int emoji_2620 = 0x7f080544;

  public static final int emoji_2622 = 0x7f080545;

  public static final int emoji_2623 = 0x7f080546;

  public static final int emoji_2626 = 0x7f080547;

  public static final int emoji_262a = 0x7f080548;

  public static final int emoji_262e = 0x7f080549;

  public static final int emoji_262f = 0x7f08054a;

  public static final int emoji_2638 = 0x7f08054b;

  public static final int emoji_2639 = 0x7f08054c;

  public static final int emoji_263a = 0x7f08054d;

  public static final int emoji_2648 = 0x7f08054e;

  public static final int emoji_2649 = 0x7f08054f;

  public static final int emoji_264a = 0x7f080550;

  public static final int emoji_264b = 0x7f080551;

  public static final int emoji_264c = 0x7f080552;

  public static final int emoji_264d = 0x7f080553;

  public static final int emoji_264e = 0x7f080554;

  public static final int emoji_264f = 0x7f080555;

  public static final int emoji_2650 = 0x7f080556;

  public static final int emoji_2651 = 0x7f080557;

  public static final int emoji_2652 = 0x7f080558;

  public static final int emoji_2653 = 0x7f080559;

  public static final int emoji_2660 = 0x7f08055a;

  public static final int emoji_2663 = 0x7f08055b;

  public static final int emoji_2665 = 0x7f08055c;

  public static final int emoji_2666 = 0x7f08055d;

  public static final int emoji_2668 = 0x7f08055e;

  public static final int emoji_267b = 0x7f08055f;

  public static final int emoji_267f = 0x7f080560;

  public static final int emoji_2692 = 0x7f080561;

  public static final int emoji_2693 = 0x7f080562;

  public static final int emoji_2694 = 0x7f080563;

  public static final int emoji_2696 = 0x7f080564;

  public static final int emoji_2697 = 0x7f080565;

  public static final int emoji_2699 = 0x7f080566;

  public static final int emoji_269b = 0x7f080567;

  public static final int emoji_269c = 0x7f080568;

  public static final int emoji_26a0 = 0x7f080569;

  public static final int emoji_26a1 = 0x7f08056a;

  public static final int emoji_26aa = 0x7f08056b;

  public static final int emoji_26ab = 0x7f08056c;

  public static final int emoji_26b0 = 0x7f08056d;

  public static final int emoji_26b1 = 0x7f08056e;

  public static final int emoji_26bd = 0x7f08056f;

  public static final int emoji_26be = 0x7f080570;

  public static final int emoji_26c4 = 0x7f080571;

  public static final int emoji_26c5 = 0x7f080572;

  public static final int emoji_26c8 = 0x7f080573;

  public static final int emoji_26ce = 0x7f080574;

  public static final int emoji_26cf = 0x7f080575;

  public static final int emoji_26d1 = 0x7f080576;

  public static final int emoji_26d3 = 0x7f080577;

  public static final int emoji_26d4 = 0x7f080578;

  public static final int emoji_26e9 = 0x7f080579;

  public static final int emoji_26ea = 0x7f08057a;

  public static final int emoji_26f0 = 0x7f08057b;

  public static final int emoji_26f1 = 0x7f08057c;

  public static final int emoji_26f2 = 0x7f08057d;

  public static final int emoji_26f3 = 0x7f08057e;

  public static final int emoji_26f4 = 0x7f08057f;

  public static final int emoji_26f5 = 0x7f080580;

  public static final int emoji_26f7 = 0x7f080581;

  public static final int emoji_26f8 = 0x7f080582;

  /**
   * emoji_26f9 at 0x7f080583 heads a group ending at 0x7f080588; emoji_26fa follows at 0x7f080589.
   */
  public static final int emoji_26f9 = 0x7f080583;

  public static final int emoji_26f9_1f3fb = 0x7f080584;

  public static final int emoji_26f9_1f3fc = 0x7f080585;

  public static final int emoji_26f9_1f3fd = 0x7f080586;

  public static final int emoji_26f9_1f3fe = 0x7f080587;

  public static final int emoji_26f9_1f3ff = 0x7f080588;

  public static final int emoji_26fa = 0x7f080589;

  public static final int emoji_26fd = 0x7f08058a;

  public static final int emoji_2702 = 0x7f08058b;

  public static final int emoji_2705 = 0x7f08058c;

  public static final int emoji_2708 = 0x7f08058d;

  public static final int emoji_2709 = 0x7f08058e;

  /**
   * Four groups in a row, emoji_270a to emoji_270d, starting at 0x7f08058f and spaced six apart.
   * They fill 24 ids, so emoji_270f lands at 0x7f08058f plus 24, which is 0x7f0805a7.
   */
  public static final int emoji_270a = 0x7f08058f;

  public static final int emoji_270a_1f3fb = 0x7f080590;

  public static final int emoji_270a_1f3fc = 0x7f080591;

  public static final int emoji_270a_1f3fd = 0x7f080592;

  public static final int emoji_270a_1f3fe = 0x7f080593;

  public static final int emoji_270a_1f3ff = 0x7f080594;

  public static final int emoji_270b = 0x7f080595;

  public static final int emoji_270b_1f3fb = 0x7f080596;

  public static final int emoji_270b_1f3fc = 0x7f080597;

  public static final int emoji_270b_1f3fd = 0x7f080598;

  public static final int emoji_270b_1f3fe = 0x7f080599;

  public static final int emoji_270b_1f3ff = 0x7f08059a;

  public static final int emoji_270c = 0x7f08059b;

  public static final int emoji_270c_1f3fb = 0x7f08059c;

  public static final int emoji_270c_1f3fc = 0x7f08059d;

  public static final int emoji_270c_1f3fd = 0x7f08059e;

  public static final int emoji_270c_1f3fe = 0x7f08059f;

  public static final int emoji_270c_1f3ff = 0x7f0805a0;

  public static final int emoji_270d = 0x7f0805a1;

  public static final int emoji_270d_1f3fb = 0x7f0805a2;

  public static final int emoji_270d_1f3fc = 0x7f0805a3;

  public static final int emoji_270d_1f3fd = 0x7f0805a4;

  public static final int emoji_270d_1f3fe = 0x7f0805a5;

  public static final int emoji_270d_1f3ff = 0x7f0805a6;

  /**
   * emoji_270f at 0x7f0805a7 returns to single ids, which run on to emoji_3299 at 0x7f0805cc.
   */
  public static final int emoji_270f = 0x7f0805a7;

  public static final int emoji_2712 = 0x7f0805a8;

  public static final int emoji_2714 = 0x7f0805a9;

  public static final int emoji_2716 = 0x7f0805aa;

  public static final int emoji_271d = 0x7f0805ab;

  public static final int emoji_2721 = 0x7f0805ac;

  public static final int emoji_2728 = 0x7f0805ad;

  public static final int emoji_2733 = 0x7f0805ae;

  public static final int emoji_2734 = 0x7f0805af;

  public static final int emoji_2744 = 0x7f0805b0;

  public static final int emoji_2747 = 0x7f0805b1;

  public static final int emoji_274c = 0x7f0805b2;

  public static final int emoji_274e = 0x7f0805b3;

  public static final int emoji_2753 = 0x7f0805b4;

  public static final int emoji_2754 = 0x7f0805b5;

  public static final int emoji_2755 = 0x7f0805b6;

  public static final int emoji_2757 = 0x7f0805b7;

  public static final int emoji_2763 = 0x7f0805b8;

  public static final int emoji_2764 = 0x7f0805b9;

  public static final int emoji_2795 = 0x7f0805ba;

  public static final int emoji_2796 = 0x7f0805bb;

  public static final int emoji_2797 = 0x7f0805bc;

  public static final int emoji_27a1 = 0x7f0805bd;

  public static final int emoji_27b0 = 0x7f0805be;

  public static final int emoji_27bf = 0x7f0805bf;

  public static final int emoji_2934 = 0x7f0805c0;

  public static final int emoji_2935 = 0x7f0805c1;

  public static final int emoji_2b05 = 0x7f0805c2;

  public static final int emoji_2b06 = 0x7f0805c3;

  public static final int emoji_2b07 = 0x7f0805c4;

  public static final int emoji_2b1b = 0x7f0805c5;

  public static final int emoji_2b1c = 0x7f0805c6;

  public static final int emoji_2b50 = 0x7f0805c7;

  public static final int emoji_2b55 = 0x7f0805c8;

  public static final int emoji_3030 = 0x7f0805c9;

  public static final int emoji_303d = 0x7f0805ca;

  public static final int emoji_3297 = 0x7f0805cb;

  public static final int emoji_3299 = 0x7f0805cc;

  /**
   * emoji_871 sorts after emoji_3299 by text, since '8' comes after '3' at the first suffix
   * character, even though its name is shorter. Its id 0x7f0805cd keeps the step of one.
   */
  public static final int emoji_871 = 0x7f0805cd;

  /**
   * Names with letters after emoji_ sort after those with digits because lowercase letters come
   * after digits. The _focus name sorts directly after its base, since the base is its prefix:
   * emoji_activity is 0x7f0805ce and emoji_activity_focus is 0x7f0805cf.
   */
  public static final int emoji_activity = 0x7f0805ce;

  public static final int emoji_activity_focus = 0x7f0805cf;

  /**
   * emoji_flags has no _focus partner declared, so it takes one id, 0x7f0805d0, and emoji_food
   * starts the next pair at 0x7f0805d1.
   */
  public static final int emoji_flags = 0x7f0805d0;

  public static final int emoji_food = 0x7f0805d1;

  public static final int emoji_food_focus = 0x7f0805d2;

  public static final int emoji_nature = 0x7f0805d3;

  public static final int emoji_nature_focus = 0x7f0805d4;

  public static final int emoji_objects = 0x7f0805d5;

  public static final int emoji_objects_focus = 0x7f0805d6;

  public static final int emoji_people = 0x7f0805d7;

  public static final int emoji_people_focus = 0x7f0805d8;

  /**
   * emoji_recent and emoji_recent_focus take 0x7f0805d9 and 0x7f0805da. Including this pair, seven
   * bases in this run have a _focus partner, and emoji_flags is the one base without.
   */
  public static final int emoji_recent = 0x7f0805d9;

  public static final int emoji_recent_focus = 0x7f0805da;

  public static final int emoji_symbols = 0x7f0805db;

  public static final int emoji_symbols_focus = 0x7f0805dc;

  public static final int emoji_travel = 0x7f0805dd;

  public static final int emoji_travel_focus = 0x7f0805de;

  /**
   * Last constant of the unbroken run. From emoji_0023 at 0x7f080079 to here at 0x7f0805df the
   * difference is 0x566, or 1382, and 1383 constants are declared in that span, so every value in
   * it is used exactly once.
   */
  public static final int emoji_x = 0x7f0805df;

  /**
   * The step of one ends here: emoji_x is 0x7f0805df and this is 0x7f0805e6, leaving the six
   * values 0x7f0805e0 to 0x7f0805e5 without a name in this class.
   */
  public static final int ic_action_keyboard = 0x7f0805e6;

  public static final int ic_action_send_now = 0x7f0805e7;

  /**
   * ic_emoji at 0x7f080601 is 26 above ic_action_send_now (0x7f0805e7), leaving 25 values with no
   * name here.
   */
  public static final int ic_emoji = 0x7f080601;

  /**
   * ic_keyboard is 0x7f080606, five above ic_emoji, so four values lie unnamed between them.
   */
  public static final int ic_keyboard = 0x7f080606;

  /**
   * keyboard_background_holo at 0x7f08064a is 68 above ic_keyboard (0x7f080606), a gap of 67
   * unnamed values. The prefixes still keep text order: emoji_, ic_, keyboard_, orca_, selector_,
   * smiley, sym_.
   */
  public static final int keyboard_background_holo = 0x7f08064a;

  /**
   * The orca_ names form a second unbroken run of 30 constants, 0x7f08066e to 0x7f08068b, after 35
   * unnamed values above keyboard_background_holo. Within it, a _normal name comes one id before
   * its _pressed partner, since 'n' comes before 'p'.
   */
  public static final int orca_attach_camera_normal = 0x7f08066e;

  public static final int orca_attach_camera_pressed = 0x7f08066f;

  public static final int orca_attach_location_normal = 0x7f080670;

  public static final int orca_attach_location_pressed = 0x7f080671;

  public static final int orca_attach_photo_normal = 0x7f080672;

  public static final int orca_attach_photo_pressed = 0x7f080673;

  /**
   * orca_attachments_arrow sorts after orca_attach_photo_pressed because at their first difference
   * 'm' comes after '_' (0x5f) in character order, and _reversed follows its base as a longer name
   * with the same prefix: 0x7f080674 and 0x7f080675.
   */
  public static final int orca_attachments_arrow = 0x7f080674;

  public static final int orca_attachments_arrow_reversed = 0x7f080675;

  public static final int orca_composer_divider_horizontal = 0x7f080676;

  public static final int orca_composer_divider_vertical = 0x7f080677;

  /**
   * orca_composer_popup_active_normal sorts before orca_composer_popup_normal, since after
   * "popup_" 'a' comes before 'n'. Both pairs take adjacent ids, 0x7f080678 to 0x7f08067b.
   */
  public static final int orca_composer_popup_active_normal = 0x7f080678;

  public static final int orca_composer_popup_active_pressed = 0x7f080679;

  public static final int orca_composer_popup_normal = 0x7f08067a;

  public static final int orca_composer_popup_pressed = 0x7f08067b;

  /**
   * Four tab names in text order at 0x7f08067c to 0x7f08067f, then orca_composer_top_divider at
   * 0x7f080680, since "ta" comes before "to".
   */
  public static final int orca_composer_tab = 0x7f08067c;

  public static final int orca_composer_tab_active = 0x7f08067d;

  public static final int orca_composer_tab_dark = 0x7f08067e;

  public static final int orca_composer_tab_pressed = 0x7f08067f;

  public static final int orca_composer_top_divider = 0x7f080680;

  /**
   * Three backspace names, not four: the _back_ name has no _pressed partner here, so the run is
   * 0x7f080681 to 0x7f080683 and the category names start at 0x7f080684.
   */
  public static final int orca_emoji_backspace_back_normal = 0x7f080681;

  public static final int orca_emoji_backspace_front_normal = 0x7f080682;

  public static final int orca_emoji_backspace_front_pressed = 0x7f080683;

  /**
   * Five category names in text order, 0x7f080684 to 0x7f080688; their words differ from the
   * emoji_ category names above and from the selector_ names below.
   */
  public static final int orca_emoji_category_cars = 0x7f080684;

  public static final int orca_emoji_category_nature = 0x7f080685;

  public static final int orca_emoji_category_objects = 0x7f080686;

  public static final int orca_emoji_category_people = 0x7f080687;

  public static final int orca_emoji_category_punctuation = 0x7f080688;

  /**
   * Three more names, laid out like the backspace group, 0x7f080689 to 0x7f08068b, close the orca_
   * run.
   */
  public static final int orca_emoji_more_back_normal = 0x7f080689;

  public static final int orca_emoji_more_front_normal = 0x7f08068a;

  public static final int orca_emoji_more_front_pressed = 0x7f08068b;

  /**
   * Eight selector_ names in an unbroken run, 0x7f0806c7 to 0x7f0806ce, after 59 unnamed values
   * above 0x7f08068b. Their suffixes match the emoji_ bases that have a _focus partner; none is
   * declared for flags.
   */
  public static final int selector_emoji_activity = 0x7f0806c7;

  public static final int selector_emoji_food = 0x7f0806c8;

  public static final int selector_emoji_nature = 0x7f0806c9;

  public static final int selector_emoji_objects = 0x7f0806ca;

  public static final int selector_emoji_people = 0x7f0806cb;

  public static final int selector_emoji_recent = 0x7f0806cc;

  public static final int selector_emoji_symbols = 0x7f0806cd;

  /**
   * selector_emoji_travel at 0x7f0806ce ends the selector run; "travel" sorts last among the eight
   * by its first letter.
   */
  public static final int selector_emoji_travel = 0x7f0806ce;

  /**
   * smiley at 0x7f0806d3 sits five above selector_emoji_travel, leaving four unnamed values, and
   * sorts before sym_ because 'm' comes before 'y'.
   */
  public static final int smiley = 0x7f0806d3;

  /**
   * Largest id in the class and last in text order; four above smiley, with three unnamed values
   * between.
   */
  public static final int sym_keyboard_delete_holo_dark = 0x7f0806d7;

  /**
   * Private and empty, so no code outside this class can create an instance; together with the
   * final modifier it leaves the static constants as the only way to use the type.
   */
  private EmojiResourceIds() {
  }
}
