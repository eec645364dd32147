/*
 * Tree node pairing a target object with its PropertyInfo and a list of child nodes.
 */
package lorvario.common.api.datasync.impl.server;

import java.util.List;

import lorvario.common.api.datasync.impl.PropertyInfo;
import lorvario.util.lang.AbstractEntity;

class DataNode extends AbstractEntity {
    private static final long serialVersionUID = 6366504692890778113L;
    Object target;
    PropertyInfo propertyInfo;
    List<DataNode> children;
}
