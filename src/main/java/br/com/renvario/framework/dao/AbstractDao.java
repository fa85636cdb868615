package br.com.renvario.framework.dao;

import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.exception.DaoException;
import br.com.renvario.framework.provider.AbstractProvider;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.apache.commons.lang.NotImplementedException;

/**
 * Centraliza operações comuns a todos os DAO's, provendo comportamento comum como:
 *
 * <ul>
 * <li>get</li>
 * <li>find</li>
 * <li>list</li>
 * <li>search</li>
 * <li>save</li>
 * <li>update</li>
 * <li>delete</li>
 * <li>auto complete</li>
 * </ul>
 *
 * A classe abstrata tem toda a definição de um DAO, <em>exceto</em> o tipo do objeto de Domínio em que fará suas
 * operações. Esse tipo é descoberto via <em>Reflection</em> a partir do parâmetro <em>genérico</em> informado na
 * <em>subclasse</em> concreta.
 *
 * @param <T>
 *            The type, Object.
 */
public abstract class AbstractDao<T extends EntityBase> {

    /**
     * Every authorization helper below dereferences this provider, so it must not be null.
     */
    private AbstractProvider provider;

    /**
     * Construtor padrão. Define qual provider será utilizado.
     *
     * @param provider
     *            O provider que fornece os dados de autorização.
     */
    public AbstractDao(AbstractProvider provider) {
        this.provider = provider;
    }

    /**
     * Verifica se o usuário está atualmente logado.
     *
     * @return Verdadeiro se estiver logado, Falso se não, padrão.
     */
    protected final boolean isUserLogged() {
        // All of these helpers read the provider's current authorization on each call. Nothing is
        // cached here.
        return provider.getAuthorization().isUserLogged();
    }

    /**
     * Retorna o usuário logado no momento.
     *
     * @return O usuário atualmente logado, Null , padrão.
     */
    protected final Object getUser() {
        return provider.getAuthorization().getUser();
    }

    /**
     * Retorna o papel atualmente selecionado pelo usuário.
     *
     * @return O papel atualmente selecionado pelo usuário.
     */
    protected final Object getSelectedRole() {
        return provider.getAuthorization().getSelectedRole();
    }

    /**
     * Retorna o(s) papel(is) do usuário.
     *
     * @return O(s) papel(is) do usuário.
     */
    protected final List getRoles() {
        return provider.getAuthorization().getUserRoles();
    }

    /**
     * Retorna as permissões atribuídas ao usuário.
     *
     * @return As permissões atribuídas ao usuário.
     */
    protected final List getPermissions() {
        return provider.getAuthorization().getPermissions();
    }

    /**
     * Retorna o nome da entidade do modelo usado na operação.
     *
     * @return O nome da entidade do modelo usado na operação.
     */
    protected final String getEntityName() {
        // This is the simple class name with no package, and subclasses put it straight into query
        // text. For example, a DAO typed on Customer yields "Customer".
        return getEntityClass().getSimpleName();
    }

    /**
     * Retorna a classe do modelo usado na operação.
     *
     * @return A classe do modelo usado na operação.
     */
    protected final Class getEntityClass() {
        // The entity class is read from the type argument of the direct superclass of the runtime
        // class, e.g. CustomerDao extends SeamJpaDao<Customer>. Subclassing such a DAO again makes
        // the superclass a plain Class. A type variable as the argument is not a Class either.
        // Both cases throw ClassCastException. The lookup is repeated on every call.
        return (Class)((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * Retorna o objeto recuperado.
     *
     * @param id
     *            O código identificador do objeto.
     * @return O objeto recuperado.
     */
    public abstract T get(Serializable id);

    /**
     * Localiza o objeto através do seu identificador.
     *
     * @param id
     *            O código do identificador do objeto.
     * @return O objeto recuperado.
     */
    public abstract T find(Serializable id);

    /**
     * Lista todas os objetos.
     *
     * @return Uma lista com os objetos.
     */
    public abstract List<T> list();

    /**
     * Pesquisa objetos a partir da entidade informada. Não implementado por padrão.
     *
     * @param entity
     *            A entidade utilizada como parâmetro.
     */
    public List<T> search(T entity) {
        // DAOs without a search implementation fail here until they override it.
        throw new NotImplementedException();
    }

    /**
     * Salva o objeto.
     *
     * @param object
     *            O objeto a ser salvo.
     * @throws DaoException
     *             Se houver erros no processamento do commando SQL.
     */
    public abstract void save(T object) throws DaoException;

    /**
     * Atualiza o objeto.
     *
     * @param object
     *            O object a ser atualizado.
     * @throws DaoException
     *             Se houver erros no processamento do commando SQL.
     */
    public abstract T update(T object) throws DaoException;

    /**
     * Remove o objeto.
     *
     * @param object
     *            O objeto a ser removido.
     * @throws DaoException
     *             Se houver erros no processamento do commando SQL.
     */
    public abstract void delete(T object) throws DaoException;

    /**
     * Auto completa o objeto. Ideal para digitação em campos de texto que seguirem um padrão e tiverem grande
     * número de itens para utilização.
     *
     * @param property
     *            A propriedade do objeto a ser pesquisada.
     * @param value
     *            O representante da propriedade.
     * @param order
     *            A ordem em que os itens devem ser retornados.
     *
     * @return Uma lista com os objetos localizados, se houver algum. Em caso negativo, uma lista vazia.
     */
    public abstract List<T> autoComplete(String property, Object value, String order);
}
