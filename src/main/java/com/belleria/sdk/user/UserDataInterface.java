package com.belleria.sdk.user;

import com.belleria.sdk.mediation.Gender;

import java.util.Collection;
import java.util.Date;
import java.util.Set;

/**
 * User specific information
 */
public interface UserDataInterface {

  /**
   * @return gender or null if gender hasn't been set
   */
  Gender getGender();

  /**
   * Sets gender
   *
   * @param gender - may be null
   */
  void setGender(Gender gender);

  /**
   * @return birthday or null if birthday hasn't been set
   */
  Date getBirthday();

  /**
   * Sets birthday
   *
   * @param birthday - may be null, should be before now
   */
  void setBirthday(Date birthday);

  /**
   * @return non null user interests. The changes of the returned set does't affect internal interests storage!
   */
  Set<String> getInterests();

  /**
   * Updates interests. If interests is null - removes the list of interests.
   * If interests isn't null - it fully substitute the list of distributed interests.
   * The changes of collection interests does't affect internal interests storage!
   * @param interests - may be null.
   */
  void setInterests(Collection<String> interests);

  /**
   * @return true when birthday has been set
   */
  boolean hasBirthday();

  /**
   * @return true when gender has been set
   */
  boolean hasGender();

  /**
   * @return true when interests list isn't empty
   */
  boolean hasInterests();

  /**
   * @return true when there's no information about the user
   */
  boolean isEmpty();
}
