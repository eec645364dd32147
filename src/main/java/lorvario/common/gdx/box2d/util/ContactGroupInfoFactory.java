/*
 * Turns a list of contact groups into Box2D collision filter bits and looks groups up by id. init
 * must run after list is set and before call. It checks the group count, builds the id map, makes
 * the contact lists symmetric, gives each group one category bit by list position, and ORs partner
 * bits into its mask. destroy clears both the list and the map.
 */
package lorvario.common.gdx.box2d.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorvario.common.gdx.box2d.model.info.ContactGroupInfo;
import lorvario.util.lang.AbstractIdEntity;
import lorvario.util.lang.Callable;
import lorvario.util.lang.IdAware;
import lorvario.util.lang.Initializing;

public class ContactGroupInfoFactory implements Callable.CRP<ContactGroupInfo, String>, Initializing {

	public List<ContactGroupInfo> list;

	Map<String, ContactGroupInfo> map;
	static final int MAX_GROUPS = 16;


	@Override
	public void init() {
		// The cap is 16 because each group takes one bit of a 16-bit short; the 16th group's 1 <<
		// 15 still casts to a single bit.
		if (list.size() > MAX_GROUPS) {
			throw new RuntimeException("Too many contact groups (" + list.size() + "), " + MAX_GROUPS + " max");
		}
		map = IdAware.Impl.map(list);
		// initialize contacts
		for (ContactGroupInfo cg1 : list) {
			if (cg1.contacts != null) {
				for (String id : cg1.contacts) {
					ContactGroupInfo cg2 = AbstractIdEntity.findEntity(list, id);
					if (cg2.contacts == null) {
						cg2.contacts = new ArrayList<String>();
					}
					if (cg2.contacts.contains(cg1.id)) {
					} else {
						cg2.contacts.add(cg1.id);
					}
				}
			}
		}
		// initialize category bits
		int i = 0;
		// Bits follow list order: the third group gets index 2 and categoryBits 4.
		for (ContactGroupInfo cg1 : list) {
			cg1.index = i;
			cg1.categoryBits = (short) (1 << cg1.index);
			i++;
		}
		// initialize mask bits
		for (ContactGroupInfo cg1 : list) {
			// maskBits ORs in each partner's category bit, so partners at indices 0 and 2 add 1 |
			// 4 = 5. If allContacts is TRUE, this is overridden with -1, which sets every bit.
			if (cg1.contacts != null) {
				for (String id : cg1.contacts) {
					ContactGroupInfo cg2 = call(id);
					cg1.maskBits |= cg2.categoryBits;
				}
			}
			if (Boolean.TRUE.equals(cg1.allContacts)) {
				cg1.maskBits = -1;
			}
		}

	}

	@Override
	public void destroy() {
		map = null;
		list = null;
	}

	@Override
	public ContactGroupInfo call(String id) {
		ContactGroupInfo info = map.get(id);
		if (info == null) {
			throw new NullPointerException("ContactGroupInfo not found for id:" + id);
		}
		return info;
	}
}
