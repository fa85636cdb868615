/*
 * Builds JSF SelectItem lists for dropdowns, either from fixed yes/no choices or from entity
 * collections. Labels come from the message Bundle or from each entity's getLabel. Blank entries
 * carry a null value, so a "no selection" option can sit at the top of a list.
 */
package br.com.renvario.framework.util;

import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.message.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.model.SelectItem;

public final class JSFUtil {

	private JSFUtil() {
	}

	public static final List<SelectItem> getBooleanSelectItens() {
		List<SelectItem> itens = new ArrayList<SelectItem>();
		itens.add(new SelectItem(Boolean.TRUE, Bundle.get("yes")));
		itens.add(new SelectItem(Boolean.FALSE, Bundle.get("no")));
		return itens;
	}

	/**
	 * The blank item is added first, so the list is blank, then "S" for yes, then "N" for no.
	 */
	public static final List<SelectItem> getStringBooleanSelectItens() {
		List<SelectItem> itens = new ArrayList<SelectItem>();
		itens.add(getBlankSelectItem());
		itens.add(new SelectItem("S", Bundle.get("yes")));
		itens.add(new SelectItem("N", Bundle.get("no")));
		return itens;
	}

	public static final List<SelectItem> entity2SelectItem(Collection<? extends EntityBase> entitys) {

		List<SelectItem> items = new ArrayList<SelectItem>();

		for (EntityBase entity : entitys) {

			// The entity itself is the item value, so the selected option hands back the entity
			// object.
			items.add(new SelectItem(entity, entity.getLabel()));
		}

		return items;
	}

	public static final List<SelectItem> entity2SelectItem(Collection<? extends EntityBase> entitys, String noSelectionLabel) {

		List<SelectItem> items = entity2SelectItem(entitys);

		// The entity items are built first and the blank item is then inserted at index 0, so it
		// always comes before the entities.
		items.add(0, getBlankSelectItem(noSelectionLabel));

		return items;
	}

	public static final SelectItem getBlankSelectItem() {
		return getBlankSelectItem("");
	}

	public static final SelectItem getBlankSelectItem(String label) {
		return new SelectItem(null, label);
	}

}
