/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package lorvario.common.unit.impl;

public class UnitManagerSerializer {

}
