/*
 * Adds the application's own components to VRaptor's Spring-based registry on top of what
 * SpringProvider registers: a contexts class, authentication and authorization implementations, a
 * provider, the Hibernate session, session factory and transaction interceptor utilities, and four
 * converters annotated with @Convert for BigDecimal, Double, Integer and Boolean.
 */
package br.com.renvario.framework.vraptor;

import br.com.caelum.vraptor.ComponentRegistry;
import br.com.caelum.vraptor.ioc.spring.SpringProvider;
import br.com.caelum.vraptor.util.hibernate.HibernateTransactionInterceptor;
import br.com.caelum.vraptor.util.hibernate.SessionCreator;
import br.com.caelum.vraptor.util.hibernate.SessionFactoryCreator;
import br.com.renvario.framework.provider.VRaptorProvider;
import br.com.renvario.framework.security.AbstractAuthenticator;
import br.com.renvario.framework.security.AbstractAuthorization;
import br.com.renvario.framework.security.vraptor.VRaptorAuthenticator;
import br.com.renvario.framework.security.vraptor.VRaptorAuthorization;
import br.com.renvario.framework.vraptor.converter.CustomBigDecimalConverter;
import br.com.renvario.framework.vraptor.converter.CustomBooleanConverter;
import br.com.renvario.framework.vraptor.converter.CustomDoubleConverter;
import br.com.renvario.framework.vraptor.converter.CustomIntegerConverter;

/**
 * Classe responsável por criar componentes customizados
 */
public class VraptorCustomComponentes extends SpringProvider {

    @Override
    protected void registerCustomComponents(ComponentRegistry registry) {
        // Keeps the registrations SpringProvider itself makes; the calls below add to them.
        super.registerCustomComponents(registry);
        registry.register(Contexts.class, Contexts.class);
        // Registered under both the abstract type and the concrete class, so it can be injected by
        // either type; authorization below follows the same pattern.
        registry.register(AbstractAuthenticator.class, VRaptorAuthenticator.class);
        registry.register(VRaptorAuthenticator.class, VRaptorAuthenticator.class);
        registry.register(AbstractAuthorization.class, VRaptorAuthorization.class);
        registry.register(VRaptorAuthorization.class, VRaptorAuthorization.class);
        registry.register(VRaptorProvider.class, VRaptorProvider.class);
        // Session, session factory and transaction interceptor come from VRaptor's Hibernate
        // utilities and are registered together.
        registry.register(SessionCreator.class, SessionCreator.class);
        registry.register(SessionFactoryCreator.class, SessionFactoryCreator.class);
        registry.register(HibernateTransactionInterceptor.class, HibernateTransactionInterceptor.class);
        // Each converter is declared for its target type through @Convert and turns request
        // strings into that type.
        registry.register(CustomBigDecimalConverter.class, CustomBigDecimalConverter.class);
        registry.register(CustomDoubleConverter.class, CustomDoubleConverter.class);
        registry.register(CustomIntegerConverter.class, CustomIntegerConverter.class);
        registry.register(CustomBooleanConverter.class, CustomBooleanConverter.class);
    }

}
