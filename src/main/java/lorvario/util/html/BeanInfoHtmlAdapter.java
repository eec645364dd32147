/*
 * Renders a bound model object as an HTML table of its object graph, one row per node, with name,
 * type, hash code and value columns. handleRequest writes the heading, the CSS rules and the
 * header row, then calls writeNode on the model. writeNode writes the node's own row and then
 * recurses into registry elements, a holder's value, or the property fields of any other type. The
 * stack field holds the path from the root to the current node. It drives the indentation and
 * stops cycles, and because it is instance state, handleRequest runs under the instance lock.
 */
package lorvario.util.html;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import lorvario.common.api.datasync.impl.SimpleType;
import lorvario.context.impl.annotations.Configured;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.registry.RegistryView;
import lorvario.util.reflect.ReflectHelper;

public class BeanInfoHtmlAdapter<T> extends ModelAwareHtmlAdapter<T> {
    static final String indent = "&nbsp;&nbsp;&nbsp;&nbsp;";
    /**
     * Header labels, in the same order as the four cells writeNode writes for each row.
     */
    static final String columns[] = {"name", "type", "hash", "value"};

    /**
     * Property names whose rows and whole subtrees are left out; the match is by name at any
     * depth, and a null list skips nothing.
     */
    @Configured
    public List<String> skipProperties;

    /**
     * Nodes on the path from the root to the node being written; contains compares with equals, so
     * a node equal to one of its ancestors is also skipped.
     */
    Stack<Object> stack = new Stack<Object>();

    private void writeNode(Object node, Class<?> nodeType, String propertyName) {
        // Returning before the push keeps every push paired with the pop at the end; a skipped
        // node writes no row and none of its children.
        if (stack.contains(node) || skipProperties != null && skipProperties.contains(propertyName)) {
            return;
        }
        stack.push(node);

        // A type given by the caller, the declared field type, wins over the runtime class;
        // registry elements and holder values pass null and so use their runtime class, and a null
        // node with no given type gets an empty type cell.
        nodeType = nodeType != null || node == null ? nodeType : node.getClass();
        {
            final HtmlWriter w = htmlWriter;
            w.tr();
            {
                // name of node property, indented by depth:
                w.td();
                // The node itself is already pushed, so depth is size minus one: the root gets no
                // indent, a field of the root gets one indent, and so on.
                for (int i = 0, n = stack.size() - 1; i < n; i++) {
                    w.plain(indent);
                }
                w.text(propertyName);
                w.endTd();

                // type of value (may be set explicitly):
                w.td(nodeType == null ? "" : nodeType.getName());

                // identity of value (hashCode):
                w.td(node == null ? "" : node.hashCode());

                // simple value or simple bean property:
                Object value = null;
                if (node != null) {
                    if (SimpleType.isSimpleType(nodeType)) {
                        value = node;
                    } else if (HolderView.class.isAssignableFrom(nodeType)) {
                        value = ((HolderView) cast(node)).get();
                        // A holder's value is shown inline only when it is null or simple;
                        // otherwise the cell stays empty and the value appears as its own child
                        // row named "value".
                        value = value == null || SimpleType.isSimpleType(value.getClass()) ? value : null;
                    } else if (RegistryView.class.isAssignableFrom(nodeType)) {
                        // For a registry, the value cell shows its element count, and the elements
                        // follow as child rows named by their index: 0, 1, 2 and so on.
                        value = String.valueOf(((RegistryView) cast(node)).size());
                    }
                }
                w.td(value);

                w.endTr();
            }

            // write recursively:
            if (node != null) {
                if (RegistryView.class.isAssignableFrom(nodeType)) {
                    final RegistryView<Object> registry = cast(node);
                    int i = 0;
                    for (int n = registry.size(); i < n; ++i) {
                        Object element = registry.get(i);
                        writeNode(element, null, String.valueOf(i));
                    }
                } else if (HolderView.class.isAssignableFrom(nodeType)) {
                    final HolderView holder = cast(node);
                    Object value = holder.get();
                    if (value != null && !SimpleType.isSimpleType(value.getClass())) {
                        writeNode(value, null, "value");
                    }
                } else {
                    // for complex type - all its property fields:
                    List<Field> fields = new ArrayList<Field>(ReflectHelper.getFields(nodeType));
                    // Sorting makes the row order follow the field names, whatever order getFields
                    // returns.
                    Collections.sort(fields, ReflectHelper.FIELD_COMPARATOR_BY_NAME);

                    for (Field field : fields) {
                        if (!ReflectHelper.isPropertyField(field)) {
                            continue;
                        }
                        Object fieldValue = ReflectHelper.getFieldValue(field, node);
                        // The declared field type is passed, so a field's row is shown and
                        // expanded by that type rather than by the value's class.
                        writeNode(fieldValue, field.getType(), field.getName());
                    }
                }
            }
        }
        stack.pop();
    }

    @Override
    protected synchronized void handleRequest(final T model) {
        // Clearing first drops anything left on the stack by an earlier request that threw before
        // its pops ran.
        stack.clear();

        final HtmlWriter w = htmlWriter;

        // The model must be non-null, since getClass on a null model throws before anything is
        // written.
        w.h3(model.getClass().getSimpleName());

        w.style("table {border-spacing:0; border-collapse:collapse;}");
        w.style("table, th, td {padding:2px; border:1px solid #888; font:12px Verdana;}");
        w.style(".n{text-align:right;}");
        w.style(".h{background-color:#ccc}");
        w.style(".b{background-color:#fff0f0}");
        w.style(".o{background-color:#f0fff0}");
        w.style(".l{background-color:#f0f0ff}");

        w.table();
        {
            w.tr();
            for (int i = 0; i < columns.length; i++) {
                w.th().text(columns[i]).endTh();
            }
            w.endTr();

            // The root row has a null property name and takes the model's runtime class as its
            // type.
            writeNode(model, null, null);
        }
        w.endTable();
    }

}
