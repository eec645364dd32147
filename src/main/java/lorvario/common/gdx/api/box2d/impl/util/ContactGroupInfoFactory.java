/*
 * Builds collision groups from a text table held in source. init finds the first line containing
 * '+' and reads up to 16 rows below it. Each row gives one mark per group column and, after those
 * columns, a group id. Row i gets category bit 1<<i and a mask that is made symmetric with the
 * rows read before it. call looks groups up by id, and find looks them up by row index.
 */
package lorvario.common.gdx.api.box2d.impl.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.common.gdx.api.box2d.impl.info.ContactGroupInfo;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;

public class ContactGroupInfoFactory implements Callable.CRP<ContactGroupInfo, String>, Initializing {

	static final int CELL_WIDTH = 2;
	static final int MAX_GROUPS = 16;
	/**
	 * The width is 2 plus 16 cells of CELL_WIDTH 2, so the id text starts 34 characters to the
	 * right of the '+' column.
	 */
	static final int TABLE_WIDTH = 34;

	public String source;

	Map<String, ContactGroupInfo> map = new HashMap<String, ContactGroupInfo>();

	@Override
	public ContactGroupInfo call(String id) {
		ContactGroupInfo info = map.get(id);
		if (info == null) {
			// An unknown id fails at once instead of returning null; after destroy, any lookup
			// fails on the cleared map.
			throw new NullPointerException("ContactGroupInfo not found for id:" + id);
		}
		return info;
	}

	@Override
	public void destroy() {
		map = null;
		source = null;
	}

	public ContactGroupInfo find(int index) {
		for (ContactGroupInfo info : map.values()) {
			if (info.index == index)
				return info;
		}
		return null;
	}

	@Override
	public void init() {
		List<String> lines;
		try {
			lines = IOHelper.readLines(new StringReader(source));
		} catch (IOException e) {
			LangHelper.handleRuntime(e);
			lines = null;
		}
		// find the table header row
		int r = 0;
		int c = 0;
		for (; r < lines.size(); r++) {
			String line = lines.get(r);
			c = line.indexOf('+');
			if (c != -1)
				break;
		}
		// If no line holds '+', r equals the line count and no rows are read; a short line or an
		// empty id also stops reading.
		for (int i = 0; i < MAX_GROUPS; i++) {
			if (i + r + 1 >= lines.size())
				break;
			String line = lines.get(i + r + 1);
			if (line.length() < c + TABLE_WIDTH)
				break;
			ContactGroupInfo info = new ContactGroupInfo();
			info.id = line.substring(c + TABLE_WIDTH).trim();
			if (StringHelper.isEmpty(info.id))
				break;
			info.index = i;
			info.categoryBits = (short) (1 << i);
			// collect bits
			for (int j = 0; j < MAX_GROUPS; j++) {
				// Cell j sits at column c+2+2j, and any mark other than '.' or '-' links groups i
				// and j in both directions.
				char ch = line.charAt(c + 2 + j * 2);
				if (ch != '.' && ch != '-') {
					info.maskBits |= 1 << j;
					ContactGroupInfo info2 = find(j);
					if (info2 != null)
						info2.maskBits |= 1 << i;
				} else {
					// For example, if row 0 marks column 3, row 3 later gets bit 0 even when its
					// own cell in column 0 is '.'.
					ContactGroupInfo info2 = find(j);
					if (info2 != null && (info2.maskBits & (1 << i)) != 0)
						info.maskBits |= 1 << j;
				}
			}

			map.put(info.id, info);
		}
	}
}
