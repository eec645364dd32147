/*
 * Declares one hook that resolves relationships starting from a parent NodeInfo.
 */
package lorvario.xstream;

public interface INodeRelationshipResolver {
	void resolve(NodeInfo parentNode);
}
