/*
 * Contract for the user targeting record: getters and setters for gender, birthday and interests,
 * plus checks for which values are present and whether none are.
 */
package com.privito.sdk.user;

import com.belleria.sdk.mediation.Gender;

import java.util.Collection;
import java.util.Date;
import java.util.Set;

public interface UserDataInterface {

    Gender getGender();

    void setGender(Gender gender);

    Date getBirthday();

    void setBirthday(Date birthday);

    Set<String> getInterests();

    void setInterests(Collection<String> interests);

    boolean hasBirthday();

    boolean hasGender();

    boolean hasInterests();

    boolean isEmpty();

}
