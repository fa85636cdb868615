/*
 * VRaptor resource whose actions each exercise one framework feature and write a plain-text answer
 * to the HTTP body through out, for request-level tests. seed fills the Hibernate session with six
 * people and the SecurityData entities; login, password, logout and state report the
 * authentication status as one line built by status; table, download, messages and numbers cover
 * JSON tables, file download, view messages and parameter conversion.
 */
package app.vraptor;

import app.entity.Pessoa;
import app.entity.SecurityData;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.view.Results;
import br.com.renvario.framework.controller.vraptor.VRaptorController;
import br.com.renvario.framework.exception.AuthorizationException;
import br.com.renvario.framework.provider.VRaptorProvider;
import br.com.renvario.framework.security.AbstractAuthenticator;
import br.com.renvario.framework.security.AbstractAuthorization;
import br.com.renvario.framework.security.ChangePasswordInformations;
import br.com.renvario.framework.security.Credentials;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;

import org.hibernate.Session;

@Resource
public class HomeController extends VRaptorController {

	private final AbstractAuthenticator authenticator;
	private final Session session;
	private final PessoaDao dao;

	public HomeController(VRaptorProvider provider, Result result, Validator validator, AbstractAuthenticator authenticator,
			Session session, PessoaDao dao) {
		super(provider, result, validator);
		this.authenticator = authenticator;
		this.session = session;
		this.dao = dao;
	}

	/**
	 * Saves six people aged 20 with no address, then the security entities in SecurityData's
	 * order, so each join row is saved after the role, permission or user it points at.
	 */
	public void seed() {
		for (String nome : "ana bia dani dora duda zoe".split(" ")) {
			session.save(new Pessoa(nome, 20, null));
		}
		for (Object entity : SecurityData.entities()) {
			session.save(entity);
		}
		out("ok");
	}

	public void components() {
		// Names the provider, authorization and authenticator classes and tells whether the
		// session's transaction is active, so a test can check what the container injected.
		out(provider.getClass().getSimpleName() + " " + provider.getAuthorization().getClass().getSimpleName() + " "
				+ authenticator.getClass().getSimpleName() + " " + session.getTransaction().isActive());
	}

	public void messages() {
		addInfoMessage("ok");
		addErrorMessage("bad");
		// With no earlier messages this writes "2 bad": two messages so far, and the first error
		// is "bad".
		addWarningMessage(getMessages().size() + " " + getErrorMessages().get(0).getMessage());
	}

	public void download() throws IOException {
		// Writes a small temp file and hands it to the provider's download; result.nothing() stops
		// VRaptor from rendering a view after the file.
		File file = File.createTempFile("relatorio", ".xls");
		Files.write(file.toPath(), "dados".getBytes());
		provider.download(file);
		result.nothing();
	}

	public void numbers(BigDecimal decimal, Double real, Integer integer, Boolean bool) {
		out(decimal + " " + real + " " + integer + " " + bool);
	}

	public void table() {
		// The probe "d" becomes "d%" in PessoaDao, so after seed the rows are dani, dora and duda,
		// each upper-cased by PessoaRow.
		addJQueryDataTableResultAsJSONToResult(new PessoaRow.Factory(), dao.search(new Pessoa("d", null, null)));
	}

	public void login(String user, String password, String role) {
		Credentials credentials = new Credentials();
		credentials.setUsername(user);
		credentials.setPassword(password);
		if (role != null) {
			// The role is set only when one is sent; Hibernate's uniqueResult gives null for an
			// unknown name.
			credentials.setRole(session.createQuery("from Perfil where nome = :n").setParameter("n", role).uniqueResult());
		}
		try {
			// Writes the result of authenticate and then the status; when AuthorizationException
			// is thrown it writes "denied" and the status instead.
			out(authenticator.authenticate(credentials) + " " + status());
		} catch (AuthorizationException e) {
			out("denied " + status());
		}
	}

	public void password(String old, String pass, String confirm) {
		ChangePasswordInformations informations = new ChangePasswordInformations();
		informations.setOldPassword(old);
		informations.setNewPassord(pass);
		informations.setConfirmPassword(confirm);
		out(authenticator.changePassword(informations));
	}

	public void logout() {
		authenticator.logout();
		out(status());
	}

	public void state() {
		out(status());
	}

	private String status() {
		AbstractAuthorization authorization = provider.getAuthorization();
		// Gives "out" when nobody is logged in; otherwise seven space-separated values: the role
		// count, admin, guest, pessoa/insert, pessoa/view, the URI /pessoa/list and the
		// change-password flag.
		return !isUserLogged() ? "out" : getRoles().size() + " " + hasRole("admin") + " " + hasRole("guest") + " "
				+ hasPermission("pessoa", "insert") + " " + hasPermission("pessoa", "view") + " "
				+ authorization.hasUriPermission("/pessoa/list") + " " + authorization.isChangePassword();
	}

	private void out(Object value) {
		// Every action answers through this method; String.valueOf turns null into "null".
		result.use(Results.http()).body(String.valueOf(value));
	}
}
