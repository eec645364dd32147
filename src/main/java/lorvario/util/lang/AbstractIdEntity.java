/*
 * Entity base identified by a public String id, with lookup of an entity by id in a list and
 * ordering by id.
 */
package lorvario.util.lang;

import java.util.List;

import lorvario.beanmodel.BeanModelInfo;
import lorvario.beanmodel.BeanPropertyInfo;

/**
 * <p/>
 * Entity with Id
 */
@BeanModelInfo(displayName = "${property:id}")
public abstract class AbstractIdEntity extends AbstractEntity implements Comparable<AbstractIdEntity>, IdAware<String> {
	private static final long serialVersionUID = 637733051217146463L;

	@BeanPropertyInfo(required = true)
	public String id;

	/**
	 * Find by id in list
	 */
	public static <T extends AbstractIdEntity> T findEntity(List<T> list, String id) {
		// Linear scan returning the first match. id must be non-null because equals is called on
		// it, while entities with a null id simply never match.
		for (int i = 0, size = list.size(); i < size; i++) {
			T entity = list.get(i);
			if (id.equals(entity.id)) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * Wraps findEntity over the given list; the list is read at each call, so later changes to it
	 * are seen.
	 */
	public static <T extends AbstractIdEntity> Callable.CRP<T, String> finder(final List<T> list) {
		return new Callable.CRP<T, String>() {
			@Override
			public T call(String id) {
				return findEntity(list, id);
			}
		};
	}

	@Override
	public int compareTo(AbstractIdEntity o) {
		return StringHelper.compare(id, o.id);
	}

	/**
	 * Final, so the id reported through IdAware is always the public id field.
	 */
	@Override
	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

}
