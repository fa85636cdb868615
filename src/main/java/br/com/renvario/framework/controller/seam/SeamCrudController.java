/*
 * Adapts the shared CRUD flow to Seam by turning each CRUD outcome into a Seam navigation string.
 * Each public entry point or result hook goes through navigateTo, which both picks the outcome and
 * records the current operation in the one field shared by the class. Views and subclasses then
 * read that field through isInsertOperation and isEditOperation to know whether the form is
 * creating or editing.
 */
package br.com.renvario.framework.controller.seam;

import br.com.renvario.framework.controller.CrudController;
import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.enums.NavigationOperations;
import br.com.renvario.framework.provider.SeamProvider;

import java.lang.reflect.ParameterizedType;

/**
 * Classe base para criar controladores que possuem todas as funcoes de um CRUD,
 * seguindo as diretrizes de navegacao do {@link NavigationOperations}.
 * 
 */
public class SeamCrudController<T extends EntityBase> extends CrudController<T> {

    /**
     * Starts as NONE and is overwritten by every navigateTo call, so after a successful save or
     * update it becomes LIST and neither insert nor edit mode is reported.
     */
    private NavigationOperations currentOperation = NavigationOperations.NONE;


    public SeamCrudController() {
        // The provider is always the Seam singleton.
        super(SeamProvider.getInstance());
    }


    @SuppressWarnings("unchecked")
    private final Class<? extends EntityBase> getEntityClass() {
        // Reads the first type argument of the runtime class's direct superclass, so a controller
        // declared as extending SeamCrudController<Customer> or WizardController<Customer>
        // resolves to Customer; a direct superclass without type arguments makes the cast to
        // ParameterizedType fail.
        return (Class<? extends EntityBase>) ((ParameterizedType) this.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }


    protected final String navigateTo(final NavigationOperations navigationOperation) {
        this.currentOperation = navigationOperation;

        // A null outcome leaves the user on the current view; a null argument throws at this
        // equals call.
        if (navigationOperation.equals(NavigationOperations.NONE)) {
            return null;
        }

        if (navigationOperation.equals(NavigationOperations.HOME)
                || navigationOperation.equals(NavigationOperations.LOGIN)) {
            // HOME and LOGIN map to fixed views whatever the entity, so HOME yields "home".
            return navigationOperation.toString().toLowerCase();
        } else {
            // Any other operation's string is followed by the entity name, so LIST for a Customer
            // controller becomes that string plus "Customer".
            return navigationOperation + getEntityClass().getSimpleName();
        }
    }


    /**
     * Sinaliza um controlador que esta fazendo uma operacao de inclusao(
     * {@link SeamCrudController#insert()} ).
     */
    public final boolean isInsertOperation() {
        return this.currentOperation.equals(NavigationOperations.INSERT);
    }


    /**
     * Sinaliza um controlador que esta fazendo uma operacao de edicao(
     * {@link SeamCrudController#edit()} ).
     */
    public final boolean isEditOperation() {
        return this.currentOperation.equals(NavigationOperations.EDIT);
    }


    @Override
    public String insert() {
        // The operation is recorded before super.insert() runs, so its hooks already see it.
        this.currentOperation = NavigationOperations.INSERT;
        super.insert();
        return navigateTo(NavigationOperations.INSERT);
    }


    @Override
    protected String onSuccessSave() {
        return navigateTo(NavigationOperations.LIST);
    }


    @Override
    protected String onErrorSave() {
        // On a failed save the operation goes back to INSERT, so the form stays in insert mode.
        return navigateTo(NavigationOperations.INSERT);
    }


    @Override
    public String edit() {
        // Set before super.edit() for the same reason as in insert, so hooks already see EDIT.
        this.currentOperation = NavigationOperations.EDIT;
        super.edit();
        return navigateTo(NavigationOperations.EDIT);
    }


    @Override
    protected String onSuccessUpdate() {
        return navigateTo(NavigationOperations.LIST);
    }


    @Override
    protected String onErrorUpdate() {
        return navigateTo(NavigationOperations.EDIT);
    }


    @Override
    protected String onSuccessDelete() {
        return navigateTo(NavigationOperations.LIST);
    }


    @Override
    protected String onErrorDelete() {
        // Failed and successful deletes both return to the list.
        return navigateTo(NavigationOperations.LIST);
    }

}
