/*
 * Renders a server data tree as an HTML debug table. handleRequest writes a heading and a header
 * row, then writeNode walks the tree from rootNode depth-first. Each node's row is written before
 * its children's rows, so the table reads top-down like an outline, with indentation marking
 * depth.
 */
package lorvario.common.api.datasync.impl.server;

import lorvario.common.api.datasync.impl.DataHtmlAdapter;
import lorvario.common.api.datasync.impl.PropertyInfo;
import lorvario.common.api.datasync.impl.TypeClassifier;
import lorvario.common.api.datasync.impl.TypeInfo;
import lorvario.util.html.HtmlWriter;
import lorvario.util.lang.StringHelper;

public class ServerDataHtmlAdapter extends DataHtmlAdapter<ServerDataImpl<?>> {
	/**
	 * Four non-breaking spaces for each level of depth.
	 */
	static final String indent = "&nbsp;&nbsp;&nbsp;&nbsp;";
	
	private void writeNode(DataNode node, int indentLevel, HtmlWriter writer) {
		writer.tr();
		
		PropertyInfo propertyInfo = node.propertyInfo;
		TypeInfo typeInfo = propertyInfo.typeInfo;

		writer.td();
		for (int i = 0; i < indentLevel; i++) {
			writer.plain(indent);
		}
		// A node with an empty name prints as ".".
		writer.text(StringHelper.isEmpty(propertyInfo.name) ? "." : propertyInfo.name);
		writer.endTd();
		
		writer.td(typeInfo.type.getSimpleName());
		writer.td(typeInfo.classifier);
		// SIMPLE values show the target itself; other kinds show "." when a target exists, or an
		// empty cell when it is null.
		writer.td(typeInfo.classifier == TypeClassifier.SIMPLE ? node.target : (node.target == null ? "" : "."));
		// A null target leaves the hash cell empty.
		writer.tdNum(node.target == null ? "" : node.target.hashCode());
		
		writer.endTr();
		
		if (node.children != null) {
			for (DataNode child : node.children) {
				writeNode(child, indentLevel + 1, writer);
			}
		}
		
	}
	
	@Override
	protected void handleRequest(ServerDataImpl<?> data) {
		super.handleRequest(data);
		
		HtmlWriter writer = this.htmlWriter;
		
		writer.strong("data");
		writer.table();
		
		writer.tr().th("name").th("type").th("cls").th("target").th("hash").endTr();
			
		writeNode(data.rootNode, 0, writer);
		
		writer.endTable();
		
	}
	
}
