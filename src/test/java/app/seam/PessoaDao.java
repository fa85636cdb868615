/*
 * Seam JPA DAO for Pessoa, registered as pessoaDao, with only inherited behaviour.
 */
package app.seam;

import app.entity.Pessoa;
import br.com.renvario.framework.dao.SeamJpaDao;

import org.jboss.seam.annotations.Name;

@Name("pessoaDao")
public class PessoaDao extends SeamJpaDao<Pessoa> {
}
