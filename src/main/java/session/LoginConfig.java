/*
 * Wraps Android SharedPreferences so the rest of the app can store and read login, account,
 * location and push-alias values through static calls. Every method fetches the application
 * context from AppContextHolder, opens a private preferences file by name, and then either writes
 * through an Editor ending in commit() or reads with a fixed default. Four files are used:
 * login_info for account data; location_info for coordinates, city, locating status and the update
 * flag; JPush for the alias result; and loc_code for a single location code. Most readers swallow
 * exceptions and fall back to their default, while writers without a try block let exceptions
 * reach the caller. No values are held in memory, so every call rereads or rewrites the file.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import base.AppContextHolder;
import model.LoginResponse;
import log.Logger;

/**
 * 登录配置文件
 */
public class LoginConfig {
    // 记录用户的登录状态表
    public static final String LOGIN_TABLE_NAME = "login_info";
    // 记录登陆用户账号的字段
    public static final String LOGIN_USERNAME = "museUserName";
    // 记录登陆用户密码的字段
    public static final String LOGIN_PASSWORD = "musePwd";
    // 记录登陆用户登陆成功后返回唯一标识的字段
    public static final String LOGIN_SUSEID = "museId";
    // 记录登陆用户在线标识的字段
    public static final String LOGIN_ONLINEKEY = "museOnlineTag";
    // 记录是否记住密码的字段
    public static final String LOGIN_REMEMBER_STATE = "remember_state";
    // 记录是否自动登录的字段
    public static final String LOGIN_AUTO_STATUS = "is_auto_login";

    // 记录用户uid的字段
    public static final String USER_UID = "uid";

    /**
     * Int key in login_info written by sf_saveVipIsOver; reading -1 means nothing has been saved
     * yet.
     */
    public static final String VIP_IS_OVER = "vip_is_over";

    /**
     * Boolean key kept in the location_info file, not login_info, by sf_saveFirstUpdate and
     * sf_getFirstUpdate; when unset it reads as false.
     */
    public static final String UPDATE_TIMES = "update_times";

    // 记录用户会员类型的字段
    public static final String MEMBERTYPE = "membertype";

    /**
     * TAG
     */
    public static final String TAG = "SFLoginConfig";

    /**
     * 存储用户登陆手机号Key
     */
    public static final String LOGIN_PHONE = "musePhone";

    /**
     * @param isSuccess:设置alias是否成功
     */
    @SuppressWarnings("deprecation")
    public static void setJpshAlias(String alias, boolean isSuccess) {
        // Uses its own JPush file, apart from login_info, and getJpshAlias reads the flag back
        // from that same file.
        Context ctx = AppContextHolder.getInstance().getApplicationContext();
        //建立一个JPush的XML文件并将其设置为私有
        SharedPreferences pref = ctx.getSharedPreferences("JPush",
                Context.MODE_PRIVATE);

        //将alias和设置结果保存到JPush文件中
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("alias", alias);
        // The "isSuccess" key must match the one getJpshAlias reads, or that method will keep
        // returning its false default.
        editor.putBoolean("isSuccess", isSuccess);

        //提交数据存入到XML文件中永久保存
        editor.commit();
    }

    /**
     * Reports whether the last saved alias attempt succeeded, returning false both when nothing
     * was saved and when opening the preferences throws.
     */
    public static boolean getJpshAlias() {
        boolean isSuccess = false;
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();
            //建立一个JPush的XML文件并将其设置为私有
            SharedPreferences pref = ctx.getSharedPreferences("JPush",
                    Context.MODE_PRIVATE);
            isSuccess = pref.getBoolean("isSuccess", false);

        } catch (Exception e) {
        }
        return isSuccess;
    }

    /**
     * 存储用户生日Key
     */
    public static final String LOGIN_BIRTHDAY = "museBirthday";

    /**
     * 存储用户登陆用户类型的Key
     */
    public static final String LOGIN_MEMBER_TYPE = "member_type";

    /**
     * @return 以键值对的形式返回用户最后一次登陆成功后保存的用户名和密码
     */
    public static Map<String, String> getLoginCredentials() {

        // Builds a fresh map keyed by LOGIN_USERNAME and LOGIN_PASSWORD; a value that was never
        // saved comes back as an empty string. There is no try block, so a context failure reaches
        // the caller.
        HashMap<String, String> map = new HashMap<String, String>();
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

        // The literal "login_info" equals LOGIN_TABLE_NAME, so this reads the same file the save
        // methods write.
        SharedPreferences pref = ctx.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        // 存入用户名信息
        map.put(LOGIN_USERNAME, pref.getString(LOGIN_USERNAME, ""));
        // 存入密码信息
        map.put(LOGIN_PASSWORD, pref.getString(LOGIN_PASSWORD, ""));
        // Only the user name is logged; the password is printed as a fixed mask.
        Logger.debug(TAG, "LOGIN_USERNAME=" + pref.getString(LOGIN_USERNAME, "") + "LOGIN_PASSWORD=***");
        return map;
    }

    /**
     * @return 以键值对的形式返回保存的用户名和密码
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> sf_getUsernameAndPwd() {
        // The preferences are read twice, and the caller receives the map from the second
        // getLoginCredentials call, so the result matches a direct call to that method.
        HashMap<String, String> map = (HashMap<String, String>) getLoginCredentials();
        return getLoginCredentials();
    }

    /**
     * 保存用户昵称和密码到SharedPreferences中
     *
     * @param name     姓名
     * @param password 密码
     */
    public static void sf_saveUsernameAndPsw(String name, String password) {
        // Name and password go on one Editor and are saved by one commit(), which writes
        // synchronously on the calling thread.
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

        SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // 存用户名
        editor.putString(LOGIN_USERNAME, name);

        // 存用户密码
        editor.putString(LOGIN_PASSWORD, password);
        Logger.debug(TAG, "LOGIN_USERNAME=" + name + "LOGIN_PASSWORD=***");
        editor.commit();
    }

    /**
     * 保存登录返回的用户信息
     */
    public static void sf_saveLoginInfo(LoginResponse response) {

        // Any exception, such as a null response or a null getResult(), is caught and printed.
        // Because commit() comes last, nothing from the response is saved in that case.
        try {
            // Here AppContextHolder.getInstance() is itself used as the Context, whereas the other
            // methods call getApplicationContext() on it.
            Context ctx = AppContextHolder.getInstance();

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            // Prefixing with an empty string turns the id into text, so an id of 42 is stored as
            // "42", which sf_getSueid later returns.
            editor.putString(LOGIN_SUSEID, "" + response.getResult().getMuseId());
            editor.putString(LOGIN_ONLINEKEY, response.getResult().getMuseOnlineTag());
            editor.putString(LOGIN_PHONE, response.getResult().getMusePhone());
            // Overwrites any user name that sf_saveUsernameAndPsw or sf_saveUserName stored, since
            // all three write LOGIN_USERNAME; whichever runs last wins.
            editor.putString(LOGIN_USERNAME, response.getResult().getMuseUserName());
            // Stored as an int under member_type, which sf_getMuseType reads. This is a different
            // key from the string membertype used by sf_saveMembertype.
            editor.putInt(LOGIN_MEMBER_TYPE, response.getResult().getMuseType());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户的登陆用户类型
     */
    public static int sf_getMuseType() {
        // Falls back to 1 both when the key is missing and when reading throws.
        int musetype = 1;
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            Logger.debug(TAG, "LOGIN_MEMBER_TYPE=" + pref.getInt(LOGIN_MEMBER_TYPE, 1));
            musetype = pref.getInt(LOGIN_MEMBER_TYPE, 1);
        } catch (Exception e) {
        }

        return musetype;
    }

    /**
     * 保存用户生日
     */
    public static void sf_saveBirthday(String birthday) {
        // The birthday is stored as given with no format check, and sf_getBirthday returns it
        // unchanged.
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

        SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(LOGIN_BIRTHDAY, birthday);

        editor.commit();
    }

    /**
     * 获取用户生日，读取失败时返回1970-01-01
     */
    public static String sf_getBirthday() {
        // This default survives only if an exception is thrown before the read. When the key is
        // simply missing, the getString default below returns an empty string instead.
        String birthday = "1970-01-01";
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);

            birthday = pref.getString(LOGIN_BIRTHDAY, "");
        } catch (Exception e) {
        }

        return birthday;
    }

    /**
     * 获取用户的登陆密码
     */
    public static String sf_getPassWord() {
        // Returns the saved LOGIN_PASSWORD value, or an empty string when none is saved or reading
        // fails.
        String onlinekey = "";
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            // The log line prints fixed masked text, not the value that is read.
            Logger.debug(TAG, "LOGIN_ONLINEKEY=***");
            onlinekey = pref.getString(LOGIN_PASSWORD, "");
        } catch (Exception e) {
        }

        return onlinekey;
    }

    /**
     * 获取用户的登陆在线标识
     */
    public static String sf_getOnLineKey() {
        // Returns the museOnlineTag saved by sf_saveLoginInfo, or an empty string when it is
        // absent or reading fails.
        String onlinekey = "";
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            Logger.debug(TAG, "LOGIN_ONLINEKEY=" + pref.getString(LOGIN_ONLINEKEY, ""));
            onlinekey = pref.getString(LOGIN_ONLINEKEY, "");
        } catch (Exception e) {
        }

        return onlinekey;
    }

    /**
     * 保存用户的uid
     */
    public static void sf_saveUserUid(String uid) {
        // No try block, so a failure to get the context propagates to the caller rather than being
        // swallowed as in sf_getUserUid.
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

        SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(USER_UID, uid);

        editor.commit();
    }

    /**
     * 获取用户的uid
     */
    public static String sf_getUserUid() {
        // Empty string means either no uid was saved or reading threw; callers can't tell the two
        // apart.
        String uid = "";
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            Logger.debug(TAG, "USER_UID=" + pref.getString(USER_UID, ""));
            uid = pref.getString(USER_UID, "");
        } catch (Exception e) {
        }
        return uid;
    }

    /**
     * 保存用户VIP状态
     */
    public static void sf_saveVipIsOver(int vipIsOver) {
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

        SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt(VIP_IS_OVER, vipIsOver);

        editor.commit();
    }

    /**
     * 获取用户VIP状态，默认-1
     */
    public static int sf_getVipIsOver() {
        // -1 is returned both for a never-saved status and when reading throws.
        int vipIsOver = -1;
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            Logger.debug(TAG, "USER_UID=" + pref.getString(USER_UID, ""));
            vipIsOver = pref.getInt(VIP_IS_OVER, -1);
        } catch (Exception e) {
        }

        return vipIsOver;
    }

    /**
     * 保存是否自动登录的状态
     */
    public static void sf_saveAutoStatus(boolean autoStatus) {
        // Wrapped in try, so a failure is printed and ignored, and the caller gets no signal that
        // the flag wasn't saved.
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            editor.putBoolean(LOGIN_AUTO_STATUS, autoStatus);

            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取是否自动登录的状态
     * true 登录, false 不登录
     */
    public static boolean sf_getAutoLoginState() {
        // This false is returned only when reading throws. A missing key reads as true, so auto
        // login counts as on until sf_saveAutoStatus(false) is stored.
        boolean autoLoginStatus = false;
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            Logger.debug(TAG, "LOGIN_REMEMBER_STATE=" + pref.getBoolean(LOGIN_AUTO_STATUS, true));
            autoLoginStatus = pref.getBoolean(LOGIN_AUTO_STATUS, true);
        } catch (Exception e) {
        }


        return autoLoginStatus;
    }

    /**
     * Writes only LOGIN_PASSWORD and leaves the user name as is; sf_getPassWord and
     * getLoginCredentials read this key.
     */
    public static void sf_savePassword(String password) {
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

        SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(LOGIN_PASSWORD, password);

        editor.commit();
    }

    /**
     * 获取当前用户的museId
     */
    public static String sf_getSueid() {
        // Returns the museId text saved by sf_saveLoginInfo, or an empty string if none was saved
        // or reading fails.
        String susid = "";
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            susid = pref.getString(LOGIN_SUSEID, "");
        } catch (Exception e) {
        }


        return susid;
    }

    /**
     * 根据key值将登陆账号密码结果存入到SharedPreferences中
     *
     * @param state true 记住密码， false 不记住密码
     */
    public static void sf_saveLoginState(boolean state) {
        // Stores the remember-password flag under remember_state, which sf_getLoginState reads
        // back with a false default.
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

        SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(LOGIN_REMEMBER_STATE, state);

        editor.commit();
    }

    /**
     * @return 获取存储在SharedPreferences中的用户是否记住密码的信息
     * true 记住密码, false 不记住密码
     */
    public static boolean sf_getLoginState() {
        // Unlike the auto-login flag, a missing remember_state reads as false, so passwords count
        // as not remembered until saved otherwise.
        boolean loginState = false;
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            Logger.debug(TAG, "LOGIN_REMEMBER_STATE=" + pref.getBoolean(LOGIN_REMEMBER_STATE, false));
            loginState = pref.getBoolean(LOGIN_REMEMBER_STATE, false);
        } catch (Exception e) {
        }


        return loginState;
    }

    /**
     * Name of the preferences file shared by coordinates, city id, locating status and the
     * UPDATE_TIMES flag.
     */
    public static final String LOCATION_INFO = "location_info";
    public static final String LOCATION_LAT = "location_lat";
    public static final String LOCATION_LNG = "location_lng";
    public static final String LOCATION_CITY_ID = "location_city_id";
    public static final String LOCATION_STATUS = "location_status";

    /**
     * KET_LOCATION_CODE names a separate preferences file, and KET_LOCATION_CODE_VALUE is the only
     * key stored in it.
     */
    public static final String KET_LOCATION_CODE = "loc_code";
    public static final String KET_LOCATION_CODE_VALUE = "loc_code_value";

    /**
     * 保存用户当前经纬度
     */
    public static void sf_saveLocation_lat_lng(String[] loc) {
        // Expects at least two elements, latitude first and longitude second; {"31.2","121.5"}
        // stores "31.2" and "121.5" as text with no parsing. A shorter or null array throws before
        // commit(), the exception is caught, and nothing is saved.
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOCATION_INFO, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            editor.putString(LOCATION_LAT, loc[0]);
            editor.putString(LOCATION_LNG, loc[1]);

            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存用户当前位置的城市信息
     */
    public static void sf_saveLocation_cityId(String cityId) {
        // Logged before the try, so the id appears in the log even if saving fails.
        Logger.info(TAG, "保存城市id=" + cityId);

        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOCATION_INFO, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            editor.putString(LOCATION_CITY_ID, cityId);

            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取用户当前位置的城市信息
     */
    public static String getLocationCityId() {
        String cityId = "";

        try {
            SharedPreferences pref = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences(LOCATION_INFO, Context.MODE_PRIVATE);
            Logger.debug(TAG, "LOCATION_CITY_ID=" + pref.getString(LOCATION_CITY_ID, ""));

            cityId = pref.getString(LOCATION_CITY_ID, "");
        } catch (Exception e) {
        }

        return cityId;
    }

    /**
     * 获取用户当前经纬度
     */
    public static String[] getLocationLatLng() {
        // Returns two slots in the same order sf_saveLocation_lat_lng wrote them. Missing keys
        // give empty strings, and if reading throws, the slots stay null.
        String[] result = new String[2];
        try {
            SharedPreferences pref = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences(LOCATION_INFO, Context.MODE_PRIVATE);
            // The log uses "0" as its default while the returned values default to empty strings,
            // so the log can show 0 for a location that was never saved.
            Logger.debug(TAG, "LOCATION_LAT=" + pref.getString(LOCATION_LAT, "0"));
            Logger.debug(TAG, "LOCATION_LNG=" + pref.getString(LOCATION_LNG, "0"));

            result[0] = pref.getString(LOCATION_LAT, "");
            result[1] = pref.getString(LOCATION_LNG, "");
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 保存用户当前定位状态
     */
    public static void sf_saveLocation_status(boolean status) {
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOCATION_INFO, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            editor.putBoolean(LOCATION_STATUS, status);

            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户当前定位状态
     */
    public static boolean getLocationStatus() {
        // False both when no status was saved and when reading throws.
        boolean result = false;

        try {
            SharedPreferences pref = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences(LOCATION_INFO, Context.MODE_PRIVATE);
            Logger.debug(TAG, "LOCATION_STATUS=" + pref.getBoolean(LOCATION_STATUS, false));

            result = pref.getBoolean(LOCATION_STATUS, false);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 保存是否第一次更新的状态
     */
    public static void sf_saveFirstUpdate(boolean isUpdate) {
        // Saved in location_info rather than login_info, next to the location values.
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOCATION_INFO, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            editor.putBoolean(UPDATE_TIMES, isUpdate);

            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取是否第一次更新的状态
     */
    public static boolean sf_getFirstUpdate() {
        // No try block, so unlike most readers here, a failure getting the context propagates to
        // the caller.
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象
        SharedPreferences pref = ctx.getSharedPreferences(LOCATION_INFO, Context.MODE_PRIVATE);

        return pref.getBoolean(UPDATE_TIMES, false);
    }

    /**
     * 保存位置code
     */
    public static void sf_saveLocCode(String loc_code) {
        // Uses its own loc_code file, which holds this one value.
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

        SharedPreferences pref = ctx.getSharedPreferences(KET_LOCATION_CODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(KET_LOCATION_CODE_VALUE, loc_code);

        editor.commit();
    }

    /**
     * 获取保存的位置code
     */
    public static String sf_getLocCode() {
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象
        SharedPreferences pref = ctx.getSharedPreferences(KET_LOCATION_CODE, Context.MODE_PRIVATE);

        // Empty string when no code has been saved.
        return pref.getString(KET_LOCATION_CODE_VALUE, "");
    }

    /**
     * 根据key值将用户登陆成功后存储并返回的用户名存入到SharedPreferences中
     *
     * @param name 存入内容
     */
    public static void sf_saveUserName(String name) {
        // Shares LOGIN_USERNAME with sf_saveUsernameAndPsw and sf_saveLoginInfo, so the last
        // writer determines what sf_getUserName returns.
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

        SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(LOGIN_USERNAME, name);

        editor.commit();
    }

    /**
     * @return 获取存储在SharedPreferences中的用户登陆用户名
     */
    public static String sf_getUserName() {
        String userName = "";
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            userName = pref.getString(LOGIN_USERNAME, "");
        } catch (Exception e) {
        }

        return userName;
    }
    /**
     * @return 获取存储在SharedPreferences中的用户会员类型
     */
    public static String sf_getMembertype() {
        // Reads the string key membertype (the value of MEMBERTYPE, written here as a literal),
        // which is distinct from the int member_type returned by sf_getMuseType. An empty string
        // means unset or a read failure.
        String usertype = "";
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
            Logger.debug(TAG, "USER_UID=" + pref.getString(USER_UID, ""));
            usertype= pref.getString("membertype", "");
        } catch (Exception e) {
        }
        return usertype;
    }
    /**
     * 保存用户会员类型到SharedPreferences中
     */
    public static void sf_saveMembertype(String membertype) {
        Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

        SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // This literal matches MEMBERTYPE and the key sf_getMembertype reads, so changing one
        // means changing the other.
        editor.putString("membertype", membertype);

        editor.commit();
    }

    /**
     * @return 获取存储在SharedPreferences中的用户手机号
     */
    public static String sf_getUserPhone() {
        // The phone number comes from sf_saveLoginInfo; an empty string means none was saved or
        // reading failed.
        String userPhone = "";
        try {
            Context ctx = AppContextHolder.getInstance().getApplicationContext();//获取软件ApplicationContext对象

            SharedPreferences pref = ctx.getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);

            userPhone = pref.getString(LOGIN_PHONE, "");
        } catch (Exception e) {
        }

        return userPhone;
    }
}
