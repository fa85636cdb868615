/*
 * Implements the DAO operations on a JPA EntityManager that Seam injects, with authorization data
 * taken from the SeamProvider singleton. The entity class and the query entity name come from the
 * subclass's generic argument through the base class, so a concrete subclass must give a concrete
 * type argument. autoComplete checks the property path and the order clause before joining them
 * into the query text, while the search value is bound as a parameter.
 */
package br.com.renvario.framework.dao;

import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.exception.DaoException;
import br.com.renvario.framework.provider.SeamProvider;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;

import org.jboss.seam.annotations.In;

/**
 * Especialização da camada DAO para o modelo estrutural do provider Seam.
 *
 */
public abstract class SeamJpaDao<T extends EntityBase> extends AbstractDao<T> {

    /**
     * Filled by Seam injection; each data operation below reads it.
     */
    @In
    protected EntityManager entityManager;

    public SeamJpaDao() {
        super(SeamProvider.getInstance());
    }

    @Override
    public T get(Serializable id) {
        // getReference may return an uninitialized proxy without querying, so a missing row shows
        // up only on first access, as EntityNotFoundException.
        return (T) entityManager.getReference(getEntityClass(), id);
    }

    @Override
    public T find(Serializable id) {
        // Returns null when no row has this id.
        return (T) entityManager.find(getEntityClass(), id);
    }

    @Override
    public List<T> list() {
        // Uses the simple class name, for example "from Customer", which returns every row in no
        // set order.
        return entityManager.createQuery("from " + getEntityName()).getResultList();
    }

    @Override
    public void save(T object) throws DaoException {
        entityManager.persist(object);
    }

    @Override
    public T update(T object) throws DaoException {
        // The argument stays detached; callers must keep the returned managed copy.
        return (T) entityManager.merge(object);
    }

    @Override
    public void delete(T object) throws DaoException {
        // Remove a instância gerenciada, pois o objeto recebido pode estar desanexado
        entityManager.remove(entityManager.merge(object));
    }

    @Override
    @SuppressWarnings("unchecked")
    public final List<T> autoComplete(String propriedade, Object valor, String order) {
        checkProperty(propriedade);
        checkOrder(order);
        // With property "name", value "Ab" and order "name", this builds "from Customer e where
        // lower(name) like :value order by name" and binds "ab%". A null value throws
        // NullPointerException.
        return entityManager.createQuery("from " + getEntityName() + " e where lower(" + propriedade + ") like :value order by "
                + order)
                .setParameter("value", valor.toString().toLowerCase().concat("%"))
                .getResultList();
    }

    /**
     * Accepts a dotted path of Java identifiers such as "address.city". Null, empty text, spaces,
     * a leading or trailing dot and "a..b" all fail.
     */
    private static void checkProperty(String path) {
        boolean valid = path != null && path.length() > 0;
        for (int i = 0; valid && i < path.length(); i++) {
            char c = path.charAt(i);
            // Position 0 and any character after a dot must start an identifier; in "a..b" the
            // second dot fails here.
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
     * Each comma-separated item must be a valid path, optionally followed by asc or desc in any
     * case. With limit -1, "name," keeps its empty last item, which fails checkProperty.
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
