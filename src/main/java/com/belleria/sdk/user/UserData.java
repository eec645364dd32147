/*
 * Holds three optional user profile values (gender, birthday and a set of interest strings) and
 * reports which of them are set. Birthdays are copied on the way in and out. Interests are copied
 * into an owned set and handed out as a read-only view. The copy constructor sends each present
 * value through the normal setters, so it applies the same birthday check.
 */
package com.belleria.sdk.user;

import com.belleria.sdk.mediation.Gender;
import com.belleria.sdk.utils.BelleriaLogger;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class UserData implements UserDataInterface {

  private Set<String> interests = new HashSet<String>();
  private Date birthday;
  private Gender gender;

  public UserData() {
  }

  /**
   * Because the birthday goes through setBirthday, a copied date is checked again against the
   * current time. Absent values stay null or empty.
   */
  public UserData(UserData userData) {
    if (userData.hasBirthday()) {
      setBirthday(userData.getBirthday());
    }
    if (userData.hasGender()) {
      setGender(userData.getGender());
    }
    if (userData.hasInterests()) {
      setInterests(userData.getInterests());
    }
  }

  public Gender getGender() {
    return gender;
  }

  public void setGender(Gender gender) {
    this.gender = gender;
  }

  public Date getBirthday() {
    // Returns a new Date, so a caller that changes the result does not change the stored birthday.
    return birthday != null ? new Date(birthday.getTime()) : null;
  }

  public void setBirthday(Date birthday) {
    // Cleared first, so a rejected date (null, now or in the future) removes any previous birthday
    // instead of keeping it.
    this.birthday = null;
    // Date.before is strict, so a date exactly equal to now is rejected.
    if (birthday != null && birthday.before(new Date())) {
      this.birthday = new Date(birthday.getTime());
    } else {
      BelleriaLogger.debug(String.format("Entered the wrong birthday=[%s]. The birthday should be before now.", birthday));
    }
  }

  public Set<String> getInterests() {
    // The view is backed by the internal set, so it shows later setInterests calls. Trying to
    // change it throws UnsupportedOperationException.
    return Collections.unmodifiableSet(interests);
  }

  public void setInterests(Collection<String> interests) {
    // Replaces rather than merges. Null leaves the set empty, and duplicate strings collapse into
    // one entry.
    this.interests.clear();
    if (interests != null) {
      this.interests.addAll(interests);
    }
  }

  public boolean hasBirthday() {
    return birthday != null;
  }

  public boolean hasGender() {
    return gender != null;
  }

  public boolean hasInterests() {
    return !interests.isEmpty();
  }

  public boolean isEmpty() {
    return birthday == null && gender == null && interests.isEmpty();
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("UserData");
    sb.append("{");
    sb.append(", birthday=").append(birthday);
    sb.append(", gender=").append(gender);
    sb.append(", interests=").append(interests);
    sb.append('}');
    return sb.toString();
  }
}
