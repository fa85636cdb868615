/*
 * Implements the DAO operations on a Hibernate Session given at construction, together with the
 * authorization provider. get reads the row now and returns null when it is missing, while find
 * may return a lazy proxy. delete runs a bulk HQL delete by id rather than removing the instance
 * through the session. autoComplete checks the property path and the order clause, since both are
 * joined into the HQL text, and binds only the search value.
 */
package br.com.renvario.framework.dao;

import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.exception.DaoException;
import br.com.renvario.framework.provider.AbstractProvider;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;

/**
 * Especialização do modelo estrutural de Hibernate na camada DAO para o container do VRaptor.
 *
 */
public abstract class VRaptorHibernateDAO<T extends EntityBase> extends AbstractDao<T> {

    /**
     * Set once in the constructor; each data operation uses it.
     */
    protected Session session;

    public VRaptorHibernateDAO(Session session, AbstractProvider provider) {
        super(provider);
        this.session = session;
    }

    @Override
    public T get(Serializable id) {
        // Session.get queries the database or the session cache and returns null when no row
        // matches.
        return (T) session.get(getEntityClass(), id);
    }

    @Override
    public T find(Serializable id) {
        // Session.load can return an uninitialized proxy; a missing row raises
        // ObjectNotFoundException only when the proxy is first used.
        return (T) session.load(getEntityClass(), id);
    }

    @Override
    public List<T> list() {
        // The simple class name is the HQL entity name, so this loads every row in no set order.
        return session.createQuery("from " + getEntityName())
                .list();
    }

    @Override
    public void save(T object) throws DaoException {
        session.persist(object);
    }

    @Override
    public T update(T object) throws DaoException {
        // Returns the persistent copy; the passed object stays detached.
        return (T) session.merge(object);
    }

    @Override
    public void delete(T object) throws DaoException {
        // This is a bulk HQL delete by id, so session cascades are not applied to the passed
        // instance. The entity must map an id property named "id". The DAO's entity name is used,
        // so a lazy proxy from find is deleted too.
        session.createQuery("delete from " + getEntityName() + " e where e.id = :id")
                .setParameter("id", object.getId())
                .executeUpdate();
    }

    /**
     * Orders by the searched property itself: autoComplete("name", "Ab") sorts by name, ascending
     * by default.
     */
    public final List<T> autoComplete(String propriedade, Object valor) {
        return autoComplete(propriedade, valor, propriedade);
    }

    @Override
    public final List<T> autoComplete(String propriedade, Object valor, String order) {
        checkProperty(propriedade);
        checkOrder(order);
        // Value "Rio" on property "city" binds "rio%"; lower() on the column makes the prefix
        // match ignore case. A null value throws NullPointerException.
        return session.createQuery("from " + getEntityName() + " e where lower(" + propriedade + ") like :value order by "
                + order)
                .setParameter("value", valor.toString().toLowerCase().concat("%"))
                .list();
    }

    /**
     * Allows only Java identifiers joined by single dots, so "a.b" passes while "a.", ".a" and "a
     * b" throw.
     */
    private static void checkProperty(String path) {
        boolean valid = path != null && path.length() > 0;
        for (int i = 0; valid && i < path.length(); i++) {
            char c = path.charAt(i);
            if (i == 0 || path.charAt(i - 1) == '.') {
                valid = Character.isJavaIdentifierStart(c);
            } else {
                valid = c == '.' ? i < path.length() - 1 : Character.isJavaIdentifierPart(c);
            }
        }
        if (!valid) {
            throw new IllegalArgumentException("Invalid property: " + path);
        }
    }

    /**
     * Splitting with limit -1 keeps empty items, so "name," or ",name" fails; "name desc, id"
     * passes as two items.
     */
    private static void checkOrder(String order) {
        if (order == null) {
            throw new IllegalArgumentException("Invalid order: null");
        }
        for (String item : order.split(",", -1)) {
            String[] tokens = item.trim().split("\\s+");
            checkProperty(tokens[0]);
            if (tokens.length > 2 || (tokens.length == 2 && !tokens[1].equalsIgnoreCase("asc")
                    && !tokens[1].equalsIgnoreCase("desc"))) {
                throw new IllegalArgumentException("Invalid order: " + order);
            }
        }
    }
}
