/*
 * Keeps one UserData for the whole process behind a static singleton. Each setter delegates to
 * that object and then logs its full state at debug level.
 */
package com.belleria.sdk.user;

import com.belleria.sdk.mediation.Gender;
import com.belleria.sdk.utils.BelleriaLogger;

import java.util.Collection;
import java.util.Date;

/**
 * Information about current session user's personal information
 */
public class UserDataStorage {

  private static final UserDataStorage instance = new UserDataStorage();

  private UserData userData = new UserData();

  private UserDataStorage() {
  }

  public static UserDataStorage getInstance() {
    return instance;
  }

  /**
   * Returns the live object, not a copy. Changes made through it change the stored data but skip
   * the update log.
   */
  public UserData getUserData() {
    return userData;
  }

  public void setUserBirthday(Date birthday) {
    userData.setBirthday(birthday);
    logUpdate();
  }

  public void setUserGender(Gender gender) {
    userData.setGender(gender);
    logUpdate();
  }

  public void setUserInterests(Collection<String> interests) {
    userData.setInterests(interests);
    logUpdate();
  }

  private void logUpdate() {
    BelleriaLogger.debug("User data updated. " + userData);
  }
}
