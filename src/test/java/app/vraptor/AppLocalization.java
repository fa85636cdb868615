package app.vraptor;

import br.com.caelum.vraptor.core.Localization;
import br.com.caelum.vraptor.ioc.Component;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The application's locale and bundle, in place of VRaptor's JstlLocalization (no JSTL here).
 */
@Component
public class AppLocalization implements Localization {

	public Locale getLocale() {
		return new Locale("pt", "BR");
	}

	public Locale getFallbackLocale() {
		return getLocale();
	}

	public String getMessage(String key, Object... parameters) {
		return getBundle().getString(key);
	}

	public ResourceBundle getBundle() {
		return ResourceBundle.getBundle("messages", getLocale());
	}
}
