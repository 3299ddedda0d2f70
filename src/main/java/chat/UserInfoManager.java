/*
 * Keeps the signed-in user's profile in UserPreferences through one shared instance. saveUserInfo
 * writes each login field, derives the Alipay-bound and open-account flags, and then updates the
 * local Realm store. clearUserInfoCache blanks or sets to false the preference keys saveUserInfo
 * writes, and it also empties the application's in-memory message and member state. It leaves the
 * Realm account record as it is.
 */
package chat;

import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.login.LoginBean;

import db.RealmStore;
import session.UserPreferences;
import utils.CommonUtils;

public class UserInfoManager {
    /**
     * volatile ensures a thread that sees a non-null instance also sees it fully constructed,
     * which the double-checked locking in getInstance relies on.
     */
    public volatile static UserInfoManager instance ;

    /**
     *  Double check the singleton pattern
     * @return instance
     */
    public static UserInfoManager getInstance() {
      if(instance == null){
          synchronized (UserInfoManager.class){
              if(instance == null){
                  instance=new UserInfoManager();
                }
          }
      }
      return instance;
    }

    /**
     * Clear user info information in User preference
     */
    public void clearUserInfoCache() {
        UserPreferences.saveAlias("");
        UserPreferences.saveToken("");
        UserPreferences.saveNickName("");
        UserPreferences.saveAvatar("");
        UserPreferences.saveIsLogin(false);
        UserPreferences.saveHavePhone(false);
        UserPreferences.saveHaveWechat(false);
        UserPreferences.saveIsHavePayPassword(false);
        UserPreferences.saveRealName("");
        UserPreferences.saveIdCard("");
        UserPreferences.saveIsOpenAccount(false);

        UserPreferences.saveIsHaveALi(false);
        UserPreferences.saveALiName("");

        // Besides preferences, the application-wide message id list, message map, member map and
        // top message count are reset so no data of the signed-out user stays in memory.
        JuApplication.getInstance().getLocalMessageIdList().clear();
        JuApplication.getInstance().getMessageListMap().clear();
        JuApplication.getInstance().getMemberMap().clear();
        JuApplication.getInstance().resetTopMessageCount();
    }

    /**
     * Save user info information in User preference
     * @param loginBean init user info
     */
    public void saveUserInfo(LoginBean.DataBean loginBean) {
        UserPreferences.saveAlias(loginBean.getAlias());
        UserPreferences.saveToken(loginBean.getToken());
        UserPreferences.saveNickName(loginBean.getNickName());
        UserPreferences.saveAvatar(loginBean.getAvatarUrl());
        UserPreferences.saveIsLogin(true);
        UserPreferences.saveHavePhone(loginBean.isHavePhone());
        UserPreferences.saveHaveWechat(loginBean.isHaveWx());
        UserPreferences.saveIsHavePayPassword(loginBean.isHasPayPass());
        UserPreferences.saveRealName(loginBean.getRealName());
        UserPreferences.saveIdCard(loginBean.getIdCard());

        // The Alipay-bound flag comes from whether the Alipay uid is non-empty, not from a field
        // of its own.
        UserPreferences.saveIsHaveALi(CommonUtils.isNotEmpty(loginBean.getAlipayUid()));
        UserPreferences.saveALiName(loginBean.getAlipayName());

        // The open-account flag is set true only when both real name and ID card are non-empty;
        // otherwise the stored value is left unchanged rather than set to false.
        if(CommonUtils.isNotEmpty(loginBean.getRealName()) && CommonUtils.isNotEmpty(loginBean.getIdCard())){
            UserPreferences.saveIsOpenAccount(true);
        }


        // Realm is updated after the preferences, from the same login data.
        new RealmStore().updateAccountInfo(loginBean);

    }
}
