package br.com.renvario.framework.controller.seam;

import org.jboss.seam.annotations.Name;

/**
 * Controlador para ser usado nas telas onde eh necessario mostrar ou forcar um
 * valor de enumeracao na tela. Esta classe existe por causa do seam, ela nao eh
 * necessaria [ e nao deve ser usada ] com outro framework de MVC.
 * 
 */
@Name("enumController")
public class EnumController extends br.com.renvario.framework.controller.EnumController {

}
