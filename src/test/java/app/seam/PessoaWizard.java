package app.seam;

import app.entity.Pessoa;
import br.com.renvario.framework.controller.seam.WizardController;

import org.jboss.seam.annotations.Name;

@Name("pessoaWizard")
public class PessoaWizard extends WizardController<Pessoa> {

	public PessoaWizard() {
		setSizeOfWizard(3);
	}
}
