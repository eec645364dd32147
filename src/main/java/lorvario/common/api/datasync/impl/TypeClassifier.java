/*
 * Lists the five categories a TypeInfo's classifier field can take.
 */
package lorvario.common.api.datasync.impl;

public enum TypeClassifier {
	ARRAY, COMPLEX, HOLDER, REGISTRY, SIMPLE,
}
