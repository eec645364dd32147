/*
 * Holds optional targeting data about the user: a birthday, a gender and a set of interests, each
 * absent until set. Setters check or copy their input, and getters hand back copies or read-only
 * views, so outside code changes the record only through the setters. The has-methods and isEmpty
 * report which parts are present.
 */
package com.privito.sdk.user;

import com.belleria.sdk.mediation.Gender;
import com.privito.sdk.utils.PrivitoLogger;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class UserData implements UserDataInterface {

    private Date birthday;
    private Gender gender;
    private Set<String> interests = new HashSet<>();

    public UserData() {
    }

    /**
     * Goes through the setters, so the copied birthday is checked again against the current time
     * and the interests are copied into this object's own set.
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

    @Override
    public Gender getGender() {
        return gender;
    }

    @Override
    public void setGender(Gender gender) {
        this.gender = gender;
    }

    @Override
    public Date getBirthday() {
        return (birthday != null) ? new Date(birthday.getTime()) : null;
    }

    @Override
    public void setBirthday(Date birthday) {
        // Any earlier birthday is cleared first, so a rejected value leaves none rather than the
        // old one. Only times more than 24 hours before now are kept; for example, a birthday 12
        // hours ago, or null, is logged and leaves hasBirthday false.
        this.birthday = null;
        if ((birthday != null) && (birthday.getTime() < (new Date().getTime() - TimeUnit.DAYS.toMillis(1)))) {
            this.birthday = new Date(birthday.getTime());
        } else {
            PrivitoLogger.debug(String.format("Entered the wrong birthday=[%s]. The birthday should be before now.", birthday));
        }
    }

    @Override
    public Set<String> getInterests() {
        // The view reflects later setInterests calls on this object but cannot be changed through
        // it.
        return Collections.unmodifiableSet(interests);
    }

    @Override
    public void setInterests(Collection<String> interests) {
        // Replaces rather than merges; null clears all interests.
        this.interests.clear();
        if (interests != null) {
            this.interests.addAll(interests);
        }
    }

    @Override
    public boolean hasBirthday() {
        return birthday != null;
    }

    @Override
    public boolean hasGender() {
        return gender != null;
    }

    @Override
    public boolean hasInterests() {
        return !interests.isEmpty();
    }

    @Override
    public boolean isEmpty() {
        return (birthday == null) && (gender == null) && interests.isEmpty();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserData{");
        sb.append(", birthday=").append(birthday);
        sb.append(", gender=").append(gender);
        sb.append(", interests=").append(interests);
        sb.append('}');
        return sb.toString();
    }

}
