/*
 * Three-step wizard for Pessoa in which a test can veto one move.
 */
package app.seam;

import app.entity.Pessoa;
import br.com.renvario.framework.controller.seam.WizardController;

import org.jboss.seam.annotations.Name;

@Name("pessoaWizard")
public class PessoaWizard extends WizardController<Pessoa> {

	public PessoaWizard() {
		setSizeOfWizard(3);
	}

	/** The move that beforeNavigation refuses, as "from>to", such as "1>2". */
	public String veto;

	@Override
	protected boolean beforeNavigation(Integer actualStep, Integer nextStep) {
		// Steps 1 and 2 give "1>2"; a match with veto refuses the move, and a null veto refuses
		// none.
		return !(actualStep + ">" + nextStep).equals(veto);
	}
}
