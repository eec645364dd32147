/*
 * Keeps the one user record for the process in an eagerly created instance; each setter updates
 * that record and then logs the whole record at debug level.
 */
package com.privito.sdk.user;

import com.belleria.sdk.mediation.Gender;
import com.privito.sdk.utils.PrivitoLogger;

import java.util.Collection;
import java.util.Date;

public class UserDataStorage {

    private static final UserDataStorage instance = new UserDataStorage();

    public static UserDataStorage getInstance() {
        return instance;
    }

    private UserData userData;

    private UserDataStorage() {
        userData = new UserData();
    }

    /**
     * Returns the live record, not a copy, so changes made through it take effect here without the
     * update log.
     */
    public UserData getUserData() {
        return userData;
    }

    public void setUserBirthday(Date birthday) {
        userData.setBirthday(birthday);
        logUserData();
    }

    public void setUserGender(Gender gender) {
        userData.setGender(gender);
        logUserData();
    }

    public void setUserInterests(Collection<String> interests) {
        userData.setInterests(interests);
        logUserData();
    }

    private void logUserData() {
        PrivitoLogger.debug("User data updated. " + userData);
    }

}
