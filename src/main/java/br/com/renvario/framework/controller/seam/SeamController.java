package br.com.renvario.framework.controller.seam;

import br.com.renvario.framework.controller.Controller;
import br.com.renvario.framework.provider.SeamProvider;

/**
 * Classe base de controlador para usar com Seam
 * 
 */
public class SeamController extends Controller {

    /**
     * Passes the shared SeamProvider.getInstance() to the base controller rather than the
     * constructor argument.
     */
    public SeamController(final SeamProvider seamProvider) {
        super(SeamProvider.getInstance());
    }

}
