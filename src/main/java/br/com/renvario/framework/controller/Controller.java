/*
 * Base for web controllers, built on a provider that supplies authorization, the view message list
 * and file downloads. Role and permission checks go to the provider's authorization object.
 * Messages are built either from text or from resource bundle keys, rejected when severity is null
 * or the text is blank, and read back from the provider filtered by severity. Excel export calls
 * overridable hooks to build a file, passes it to the provider and wraps it in a FileDownload.
 */
package br.com.renvario.framework.controller;

import br.com.caelum.vraptor.interceptor.download.FileDownload;
import br.com.renvario.framework.excel.Excel;
import br.com.renvario.framework.excel.ExcelConfiguration;
import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.message.Severity;
import br.com.renvario.framework.message.ViewMessage;
import br.com.renvario.framework.provider.AbstractProvider;
import br.com.renvario.framework.util.Check;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.NotImplementedException;

public abstract class Controller {

	protected AbstractProvider provider;

	public Controller(AbstractProvider provider) {
		this.provider = provider;
	}

	// INICIO - ROLES E PERMISSOES
	protected final boolean isUserLogged() {
		return provider.getAuthorization().isUserLogged();
	}

	@SuppressWarnings("rawtypes")
	protected final Object getUser() {
		return provider.getAuthorization().getUser();
	}

	@SuppressWarnings("rawtypes")
	protected final Object getSelectedRole() {
		return provider.getAuthorization().getSelectedRole();
	}

	@SuppressWarnings("rawtypes")
	protected final List getRoles() {
		return provider.getAuthorization().getUserRoles();
	}

	@SuppressWarnings("rawtypes")
	protected final List getPermissions() {
		return provider.getAuthorization().getPermissions();
	}

	/**
	 * Any subclass that calls hasPermission(action) must override this, because the default always
	 * throws with a bundle message.
	 */
	public String getTarget() {
		throw new NotImplementedException(Bundle.get("target.notfound"));
	}

	public final boolean hasPermission(String action) {
		return hasPermission(getTarget(), action);
	}

	public final boolean hasPermission(String target, String action) {
		return provider.getAuthorization().hasPermission(target, action);
	}

	public final boolean hasRole(String roleName) {
		return provider.getAuthorization().hasRole(roleName);
	}

	// FIM - ROLES E PERMISSOES

	// INICIO - MENSAGENS
	public static final String MESSAGES = "ViewMessages";

	protected final void addMessage(ViewMessage viewMessage) {
		provider.addMessage(viewMessage);
	}

	protected final void addMessage(Severity severity, String message) {
		// Both a null severity and a blank text throw here, and every convenience adder below ends
		// in this check.
		if (Check.isNull(severity) || Check.isBlank(message)) {
			throw new RuntimeException(Bundle.get("message.severity.null"));
		}

		addMessage(new ViewMessage(severity, message));
	}

	protected final void addMessage(Severity severity, String key,
			Object... params) {
		addMessage(severity, Bundle.get(key, params));
	}

	/**
	 * Example: if key "user.saved" is missing from the bundle, the result equals "#{user.saved}"
	 * and defaultMessage is shown instead; any other bundle result is passed on unchanged.
	 */
	protected final void addMessage(Severity severity, String defaultMessage,
			String key, Object... params) {
		String message = Bundle.get(key, params);
		// an unresolved key comes back as "#{key}"
		if (Check.isNotEquals("#{" + key + "}", message)) {
			addMessage(severity, message);
		} else {
			addMessage(severity, defaultMessage);
		}
	}

	protected final void addInfoMessage(String message) {
		addMessage(Severity.INFO, message);
	}

	protected final void addInfoMessageFromResourceBundle(String key,
			Object... params) {
		addMessage(Severity.INFO, key, params);
	}

	protected final void addInfoMessageFromResourceBundleOrDefault(
			String defaultMessage, String key, Object... params) {
		addMessage(Severity.INFO, defaultMessage, key, params);
	}

	protected final void addWarningMessage(String message) {
		addMessage(Severity.WARN, message);
	}

	protected final void addWarningFromResourceBundle(String key,
			Object... params) {
		addMessage(Severity.WARN, key, params);
	}

	protected final void addWarningFromResourceBundleOrDefault(
			String defaultMessage, String key, Object... params) {
		addMessage(Severity.WARN, defaultMessage, key, params);
	}

	protected final void addErrorMessage(Exception e) {
		addMessage(Severity.ERROR, e.getMessage());
	}

	protected final void addErrorMessage(String message) {
		addMessage(Severity.ERROR, message);
	}

	protected final void addErrorMessageFromResourceBundle(String key,
			Object... params) {
		addMessage(Severity.ERROR, key, params);
	}

	protected final void addErrorMessageFromResourceBundleOrDefault(
			String defaultMessage, String key, Object... params) {
		addMessage(Severity.ERROR, defaultMessage, key, params);
	}

	public final List<ViewMessage> getMessages() {
		return provider.getMessages();
	}

	/**
	 * Builds a new list on each call, so changing it leaves the provider's messages untouched. A
	 * null or empty provider list gives back an empty list, not null.
	 */
	public final List<ViewMessage> getMessages(Severity severity) {
		List<ViewMessage> messages = new ArrayList<ViewMessage>();
		List<ViewMessage> allMessages = getMessages();
		if (Check.isNotEmpty(allMessages)) {
			for (ViewMessage viewMessage : allMessages) {
				// Matching uses equals on the message's own severity, so only messages with
				// exactly that severity are kept.
				if (viewMessage.getSeverity().equals(severity)) {
					messages.add(viewMessage);
				}
			}
		} else {
			return messages;
		}

		return messages;
	}

	public final List<ViewMessage> getInfoMessages() {
		return getMessages(Severity.INFO);
	}

	public final List<ViewMessage> getWarnMessages() {
		return getMessages(Severity.WARN);
	}

	public final List<ViewMessage> getErrorMessages() {
		return getMessages(Severity.ERROR);
	}

	public final boolean hasMessages() {
		return Check.isNotEmpty(getMessages());
	}

	public final boolean hasInfoMessages() {
		return Check.isNotEmpty(getInfoMessages());
	}

	public final boolean hasWarnMessages() {
		return Check.isNotEmpty(getWarnMessages());
	}

	public final boolean hasErrorMessages() {
		return Check.isNotEmpty(getErrorMessages());
	}

	// FIM - MENSAGENS

	// INICIO - EXCEL

	public String excelFileName() {
		// Null makes exportToExcel name the file with a random UUID string.
		return null;
	}

	@SuppressWarnings("rawtypes")
	public String[] excelHeader() {
		// Override to supply the column titles passed to Excel.withHeader.
		return null;
	}

	@SuppressWarnings("rawtypes")
	public String[] excelAttributesName() {
		// Override to supply the attribute names passed to Excel.withAtributes.
		return null;
	}

	public ExcelConfiguration excelConfiguration() {
		// Returns a new default configuration on each call; override it to change export settings.
		return new ExcelConfiguration();
	}

	/**
	 * Runs first in exportToExcel, before the file name is chosen.
	 */
	protected void beforeExport() {

	}

	@SuppressWarnings("unchecked")
	protected final FileDownload exportToExcel(@SuppressWarnings("rawtypes") List data) {
		beforeExport();

		// excelFileName is called twice when it returns a non-null name, so an override should
		// return the same value each time.
		String fileName = Check.isNotNull(excelFileName()) ? excelFileName()
				: UUID.randomUUID().toString();
		File file = null;
		try {
			// The header and attribute rows both get height 10, and generate builds the File using
			// fileName.
			file = new Excel(excelConfiguration()).withHeader(excelHeader())
					.setHeightHeader(10).from(data).withAtributes(excelAttributesName())
					.setHeightAttribute(10).generate(fileName);

			// The generated file is handed to the provider here. On IOException the error becomes
			// a view message, and no FileDownload is built.
			provider.download(file);
		} catch (IOException e) {
			// The IOException message becomes an error view message, and the caller gets null
			// instead of a download.
			addErrorMessage(e);
			return null;
		}

		// MIME type of the binary Excel workbook format.
		String contentType = "application/vnd.ms-excel";

		FileDownload fileDownload = new FileDownload(file, contentType, fileName);

		// Deletes the generated file once the FileDownload has been created from it.
		if (file != null && file.exists()) {
			file.delete();

		}

		return fileDownload;

	}
	// FIM - EXCEL

}
