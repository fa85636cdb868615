package br.com.renvario.framework.controller.seam;

import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.enums.NavigationOperations;
import br.com.renvario.framework.message.Bundle;

import java.util.ArrayList;
import java.util.Collection;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.Transactional;
import org.jboss.seam.core.Conversation;
import org.jboss.seam.log.Log;

/**
 * Classe base para qualquer controlador que possui um Wizard.<br>
 * Alem de todos os recursos providos pela classes {@link SeamCrudController} e
 * {@link CrudController}, esta classe provem recursos de navegacao entre os
 * passos de um Wizard.
 * 
 */
@Scope(ScopeType.CONVERSATION)
public abstract class WizardController<T extends EntityBase> extends SeamCrudController<T> {

    @Logger
    protected Log log;

    @In
    protected Conversation conversation;

    /**
     * Define em qual passo o Wizard comeca, ou seja, ele eh sempre 1.
     */
    private final Integer firstStepOfWizard = 1;

    /**
     * Define quantos passos o Wizard tem
     */
    private Integer sizeOfWizard;

    /**
     * Passo que foi solicitado (selecionado) por clique
     */
    private Integer stepRequestOfWizard = 1;

    /**
     * Passo maximo que o Wizard pode ir para frente
     */
    private Integer maxStepRequestOfWizard = 1;

    /**
     * Array para ser usado nos loops em renderizacao
     */
    private Collection<Integer> wizardSizeArray;


    /**
     * Recupera o tamanho do Wizard.
     */
    protected Integer getSizeOfWizard() {
        // sizeOfWizard stays null until a subclass sets it. It must be set before insert or edit
        // runs, because configWizardSteps and the step checks unbox it.
        return this.sizeOfWizard;
    }


    /**
     * Define o tamanho do Wizard.
     */
    protected void setSizeOfWizard(final Integer sizeOfWizard) {
        this.sizeOfWizard = sizeOfWizard;
    }


    /**
     * Recupera o passo do Wizard que foi solicitado por clique
     */
    protected Integer getStepRequestOfWizard() {
        return this.stepRequestOfWizard;
    }


    /**
     * Define o passo do Wizard que foi solicitado por clique
     */
    protected void setStepRequestOfWizard(final Integer stepRequestOfWizard) {
        this.stepRequestOfWizard = stepRequestOfWizard;
    }


    /**
     * Recupera o maximo passo para navegacao do Wizard
     */
    protected Integer getMaxStepRequestOfWizard() {
        return this.maxStepRequestOfWizard;
    }


    /**
     * Define o maximo passo para navegacao do Wizard, desde que o parametro seja
     * maior que o maximo atual (logo, nunca diminui e tambem respeita os limites
     * ) e menor que o numero maximo de passos do Wizard
     * 
     * @param step
     */
    protected void setMaxStepRequestOfWizard(final Integer step) {
        // Raises the maximum only. With size 4 and maximum 2, step 3 gives 3, while 1 or 5 leave
        // 2.
        if (step > this.maxStepRequestOfWizard && step <= this.sizeOfWizard) {
            this.maxStepRequestOfWizard = step;
        }
    }


    /**
     * Array de elementos para ser usado em iteracoes
     */
    public Collection<Integer> getWizardSizeArray() {
        return this.wizardSizeArray;
    }


    private void configWizardSteps() {
        if (isInsertOperation()) {
            // Fields are assigned directly because the setter never lowers the maximum left by an
            // earlier edit.
            this.stepRequestOfWizard = this.firstStepOfWizard;
            this.maxStepRequestOfWizard = this.firstStepOfWizard;
            this.setMaxStepRequestOfWizard(this.firstStepOfWizard);
        } else if (isEditOperation()) {
            // Editing opens every step and starts on the last one.
            this.setStepRequestOfWizard(getSizeOfWizard());
            this.setMaxStepRequestOfWizard(getSizeOfWizard());
        }

        // Rebuilt on each call. A size of 3 gives [1, 2, 3] for the view loops.
        this.wizardSizeArray = new ArrayList<Integer>();
        for (int i = 1; i <= this.sizeOfWizard; i++) {
            wizardSizeArray.add(i);
        }
    }


    /**
     * Funcao para uso nos passos do wizard, devolvendo se ele esta habilitado ou
     * nao
     */
    public boolean isWizardStepEnable(final Integer stepNumber) {
        if (stepNumber <= this.maxStepRequestOfWizard) {
            return true;
        } else {
            return false;
        }
    }


    public String getStateOfWizarStep(final Integer stepNumber) {
        // The current step takes precedence over enabled, and "_final" marks the last step. With
        // size 3, current step 2 and maximum 2, the states are enabled, actual and disabled_final.
        if (stepNumber.equals(this.stepRequestOfWizard)) {
            if (stepNumber.equals(sizeOfWizard)) {
                return "actual_final";
            } else {
                return "actual";
            }
        } else if (stepNumber <= this.maxStepRequestOfWizard) {
            if (stepNumber.equals(sizeOfWizard)) {
                return "enabled_final";
            } else {
                return "enabled";
            }
        } else if (stepNumber.equals(sizeOfWizard)) {
            return "disabled_final";
        } else {
            return "disabled";
        }
    }


    public boolean isFirstSetpOfWizard() {
        return this.stepRequestOfWizard.equals(this.firstStepOfWizard);
    }


    public boolean isLastStepOfWizard() {
        return this.stepRequestOfWizard.equals(this.sizeOfWizard);
    }


    /**
     * Metodo a ser sobreescrito para verificar se a navegacao de idas e vindas do
     * Wizard eh para ocorrer ou nao.
     * 
     * @param actualStep
     *          eh o passo atual do wizard
     * @param nextStep
     *          eh o passo para onde o wizard esta indo
     * @return true permiti a navegacao e false para nao ir para o passo
     */
    protected boolean beforeNavigation(final Integer actualStep, final Integer nextStep) {
        return true;
    }


    /**
     * Navegar para um passo especifico do Wizard.
     * 
     * @param stepNumber
     */
    public String goToStepOfWizard(final Integer stepNumber) {
        // Only steps up to the maximum are reachable. A veto from beforeNavigation leaves the step
        // unchanged and returns null.
        if (stepNumber <= this.maxStepRequestOfWizard && this.beforeNavigation(this.stepRequestOfWizard, stepNumber)) {
            this.setStepRequestOfWizard(stepNumber);

            // Outcome is "passo" plus the number, e.g. "passo3".
            return "passo" + stepNumber;
        }

        return null;
    }


    public String goToPreviousStepOfWizard() {
        // Step 1 is the lower bound; there it returns null with nothing changed. The step changes
        // only if beforeNavigation allows the move.
        if (this.stepRequestOfWizard - 1 >= this.firstStepOfWizard) {
            return this.goToStepOfWizard(this.stepRequestOfWizard - 1);
        }

        return null;
    }


    public String goToNextStepOfWizard() {
        if (this.stepRequestOfWizard + 1 <= this.sizeOfWizard) {
            final Integer maxStep = this.maxStepRequestOfWizard;

            // The maximum must be raised before goToStepOfWizard, or its maximum check would
            // reject the new step; a veto from beforeNavigation puts it back. With size 4 at step
            // 2, maximum 2, this moves to step 3 with maximum 3 and returns "passo3".
            this.setMaxStepRequestOfWizard(this.stepRequestOfWizard + 1);

            final String outcome = this.goToStepOfWizard(this.stepRequestOfWizard + 1);
            if (outcome == null) {
                this.maxStepRequestOfWizard = maxStep;
            }
            return outcome;
        }

        return null;
    }


    public String validateWizardNavigation(final Integer stepNumber) {
        if (stepNumber > this.maxStepRequestOfWizard) {
            // Handles a request for a step beyond the maximum. It reports both numbers and sends
            // the user back to step 1.
            this.addErrorMessage(Bundle.get("wizard.invalide.navigation", stepNumber, this.maxStepRequestOfWizard));

            // tenta colocar o usuario na tela sem problemas
            this.setStepRequestOfWizard(this.firstStepOfWizard);

            return this.goToStepOfWizard(this.stepRequestOfWizard);
        }

        // Null means the requested step is allowed.
        return null;
    }


    /**
     * Sobrescrita do metodo {@link SeamCrudController#beforeInsert()} que
     * configura os passos do Wizard
     */
    @Override
    protected void beforeInsert() {
        super.beforeInsert();
        this.configWizardSteps();
    }


    /**
     * Sobrescrita do metodo {@link SeamCrudController#beforeEdit()} que
     * configura os passos do Wizard
     */
    @Override
    protected void beforeEdit() {
        super.beforeEdit();
        this.configWizardSteps();
    }


    @Override
    @Begin
    public String insert() {
        return super.insert();
    }


    @Override
    @Begin
    public String edit() {
        return super.edit();
    }


    @Override
    @Transactional
    @End
    public String save() {
        // Saves in a transaction and then ends the conversation begun by insert or edit.
        return super.save();
    }


    @Override
    @Transactional
    @End
    public String update() {
        return super.update();
    }


    /**
     * Funcao de cancelamento que desfaz o contexto de conversacao
     */
    @End
    public String cancel() {
        // Ending the conversation discards the wizard state before going to "home".
        return this.navigateTo(NavigationOperations.HOME);
    }

}
