/*
 * Keeps per-user session values and app settings in Android SharedPreferences as pairs of static
 * getters and savers. Each call gets the application context through AppContextHolder and opens a
 * private preferences file by name, so the class holds no state and values persist across
 * launches. The service address and port live in the "setting_info" file, and every other key
 * lives in "user_info". Savers write through an editor with apply(), which updates the in-memory
 * copy at once and writes to disk in the background, so a read right after a save already sees the
 * new value.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

import base.AppContextHolder;

/**
 * Each getter returns its default only while its key is absent. A saved value equal to the default
 * reads the same, so an explicit default cannot be told apart from never having saved one.
 */
public class UserPreferences {


    // 别名
    public static String getAlias() {
        // An empty alias, an alias never saved and an alias cleared by saving null all return the
        // same empty string.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("alias", "");
    }

    public static void saveAlias(String alias) {
        // Each saver starts its own editor, so two saves in a row are two separate apply() calls
        // rather than one batched write.
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        // Passing null removes the key instead of storing null, so the getter falls back to its
        // default.
        editor.putString("alias", alias);
        // apply() returns at once and reports no result, but the matching getter sees the new
        // value immediately through the shared in-memory map.
        editor.apply();
    }


    // nick name
    public static String getNickName() {
      // Keys are matched exactly, so this must use the same "nick_name" spelling that saveNickName
      // writes.
      return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("nick_name", "");
    }

    public static void saveNickName(String nickname) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("nick_name", nickname);
        editor.apply();
    }

    // user account
    public static String getUserAccount() {
        // Returns "" until saveUserAccount has stored a value.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_account", "");
    }

    public static void saveUserAccount(String account) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("user_account", account);
        editor.apply();
    }



    // id card
    public static String getIdCard() {
        // Returns the string exactly as saved under "id_card", or "" when nothing was saved.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("id_card", "");
    }

    public static void saveIdCard(String idCard) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("id_card", idCard);
        editor.apply();
    }


    // real name
    public static String getRealName() {
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("real_name", "");
    }

    public static void saveRealName(String realName) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("real_name", realName);
        editor.apply();
    }



    public static String getToken() {
        // An empty string means no token has been saved, so a check for a present token has to
        // test for "" rather than null.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("token", "");
    }

    public static void saveToken(String token) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("token", token);
        editor.apply();
    }


    public static String getAvatar() {
        // Unlike the other string getters, this falls back to a fixed default image address
        // instead of "", so a user who never saved an avatar still gets a non-empty value.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("avatar", "https://cdn.example/sys/register/pic/headInit.jpg");
    }

    public static void saveAvatar(String avatar) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        // Saving null removes the key, so the next read returns the fixed default address rather
        // than an empty value.
        editor.putString("avatar", avatar);
        editor.apply();
    }

    public static boolean getIsLogin() {
        // The flag is kept under the key "login_type", and it reads false until saveIsLogin(true)
        // is called.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("login_type", false);
    }

    public static void saveIsLogin(boolean isLogin) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("login_type", isLogin);
        editor.apply();
    }



    public static boolean getAutoLoginState() {
        // Reads "login_auto_status", the same key that saveAutoLoginStatus writes, and defaults to
        // false.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("login_auto_status", false);
    }

    public static void saveAutoLoginStatus(boolean autoLogin) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("login_auto_status", autoLogin);
        editor.apply();
    }

    public static boolean getIsFirst(){
        // Defaults to true, so it reports a first run until saveIsFirst(false) is called. Clearing
        // the file makes it true again.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_first", true);
    }

    public static void saveIsFirst(boolean isFirst) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_first", isFirst);
        editor.apply();
    }

    public static boolean getIsOpenSound(){
        // Sound is on by default: true is returned until false is saved.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_open_sound", true);
    }

    public static void saveIsOpenSound(boolean isOpen) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_open_sound", isOpen);
        editor.apply();
    }


    public static String getwalletId(){

        // Read from "wallet_id"; an empty string means no wallet id has been saved.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("wallet_id", "");
    }

    public static void savewalletId(String id) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("wallet_id", id);
        editor.apply();
    }


    public static boolean getIsOpenPush(){

        // Push defaults to on, like sound, group protection and message notice.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_open_push", true);
    }

    public static void saveIsOpenPush(boolean isOpen) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_open_push", isOpen);
        editor.apply();
    }


    public static String getALiName(){

        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("ali_name", "");
    }

    public static void saveALiName(String aliname) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("ali_name", aliname);
        editor.apply();
    }

    public static String getMerchantId(){

        // Returns "" when no merchant id has been saved.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("merchant_id", "");
    }

    public static void saveMerchantId(String merchantId) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("merchant_id", merchantId);
        editor.apply();
    }

    public static Boolean getIsAudit(){
        // getBoolean yields a primitive that is boxed here, so the returned Boolean is never null
        // and unboxing it at the call site cannot throw.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_audit",false);
    }

    public static void saveIsAudit(boolean isAudit) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_audit", isAudit);
        editor.apply();
    }


    public static int getGender(){
        // Defaults to 0, so 0 also stands for unset. getInt throws ClassCastException if the key
        // was ever written with a non-int type.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("gender",0);
    }
    public static void saveGender(int gender) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putInt("gender", gender);
        editor.apply();
    }

    public static boolean getIsHaveALi(){
        // Returns false until saveIsHaveALi(true) is called.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_have_ali", false);
    }
    public static void saveIsHaveALi(boolean isHaveAli){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_have_ali", isHaveAli);
        editor.apply();
    }

    public static  boolean getHavePhone(){
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("have_phone", false);
    }
    public static void saveHavePhone(boolean havePhone){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("have_phone", havePhone);
        editor.apply();
    }


    public static boolean getHaveWechat(){
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("have_wechat", false);

    }
    public static void saveHaveWechat(boolean haveWechat){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("have_wechat", haveWechat);
        editor.apply();

    }

    public static boolean getIsHavePayPassword(){
        // Reads false by default, so a user counts as having no pay password until true is saved.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_have_pay_password", false);

    }
    public static void saveIsHavePayPassword(boolean isHave){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_have_pay_password", isHave);
        editor.apply();

    }

    public static String getUpdateDate(){
        // The date is stored as the caller's string with no parsing or format check; "" means none
        // was saved.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("update_date", "");

    }
    public static void saveUpdateDate(String date){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("update_date", date);
        editor.apply();

    }

    public static String getServiceQQ(){
        // Returned exactly as saved, or "" when nothing has been stored.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("service_qq", "");

    }
    public static void saveServiceQQ(String serviceQQ){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("service_qq", serviceQQ);
        editor.apply();

    }

    public static String getServicePhone(){
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("service_phone", "");

    }
    public static void saveServicePhone(String servicePhone){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("service_phone", servicePhone);
        editor.apply();

    }

    public static boolean getIsGroupProtect(){
        // Group protection defaults to true until saveIsGroupProtect(false) is called.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_group_protect", true);

    }
    public static void saveIsGroupProtect(boolean isGroupProtect){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_group_protect", isGroupProtect);
        editor.apply();

    }

    public static boolean getIsChating(){
        // Reads false until saveIsChating(true) is called. The value persists across process
        // restarts, so a flag left true when the process ends is still true on the next launch.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_chating", false);

    }
    public static void saveIsChating(boolean isChating){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_chating", isChating);
        editor.apply();

    }

    public static String getChatWindowId(){
        // The key "CHAT_window_Id" mixes case; keys are matched exactly, so "chat_window_id" would
        // be a separate entry.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("CHAT_window_Id", "");

    }
    public static void saveChatWindowId(String id){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putString("CHAT_window_Id", id);
        editor.apply();

    }

    public static boolean getMessageNotice(){
        // Defaults to true, like the other notification toggles in this class.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("message_notice", true);

    }
    public static void saveMessageNotice(boolean IsMessageNotice){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("message_notice", IsMessageNotice);
        editor.apply();

    }

    public static String getUserPassword(){
        // Reads "user_password" from the same "user_info" file, returning "" when nothing is
        // stored under that key.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_password", "");
    }

    public static String getServiceIp() {
        // The server address lives in the separate "setting_info" file, so clearing or rewriting
        // "user_info" leaves it untouched.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("setting_info", Context.MODE_PRIVATE).getString("service_ip", "");
    }
    public static void saveServiceIp(String serviceIp) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("setting_info", Context.MODE_PRIVATE).edit();
        editor.putString("service_ip", serviceIp);
        editor.apply();
    }

    public static String getServicePort() {
        // The port is kept as a String, so callers that need a number must parse it. The empty
        // default makes Integer.parseInt throw.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("setting_info", Context.MODE_PRIVATE).getString("service_port", "");
    }
    public static void saveServicePort(String servicePort) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("setting_info", Context.MODE_PRIVATE).edit();
        editor.putString("service_port", servicePort);
        editor.apply();
    }


    public static boolean getIsInNewFriend(){
        // Reads false until saveIsInNewFriend(true) is called.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_in_new_friend", false);

    }
    public static void saveIsInNewFriend(boolean isInNewFriend){
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_in_new_friend", isInNewFriend);
        editor.apply();

    }

    public static int getOpenAccount() {
        // An int under "open_account", kept apart from the boolean "is_open_account" below, so
        // writing one never changes the other.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("open_account",0);
    }

    public static void saveOpenAccount(int openAccount) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putInt("open_account",openAccount);
        editor.apply();
    }

    public static boolean getIsOpenAccount() {
        // The boolean counterpart defaults to false, and nothing here keeps it in step with the
        // int value above, so the two can disagree.
        return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_open_account", false);
    }

    public static void saveIsOpenAccount(boolean isOpenAccount) {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_open_account",isOpenAccount);
        editor.apply();

    }


}
