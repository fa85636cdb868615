package br.com.renvario.framework.vraptor;

import br.com.caelum.vraptor.ioc.Component;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Componente de requisicao que guarda o que o VRaptor injeta: o contexto da aplicacao, a sessao
 * HTTP e a resposta.
 */
@Component
public class Contexts {

    private final ServletContext servletContext;
    private final HttpSession httpSession;
    private final HttpServletResponse response;

    public Contexts(final ServletContext servletContext, final HttpSession httpSession,
            final HttpServletResponse response) {
        this.servletContext = servletContext;
        this.httpSession = httpSession;
        this.response = response;
    }

    public ServletContext getServletContext() {
        return this.servletContext;
    }

    public HttpSession getHttpSession() {
        return this.httpSession;
    }

    public HttpServletResponse getResponse() {
        return this.response;
    }
}
