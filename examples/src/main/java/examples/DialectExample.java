/*
 * The schema script comes from a Configuration that holds only Note and gets the dialect passed in
 * directly. Both dialect lookups go through resolve, which registers the resolver, builds a
 * session factory, reads its dialect and closes it. Both point at the same Derby URL; only the
 * first reaches it through the data source whose metadata reports a different product name.
 */
package examples;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.engine.spi.SessionFactoryImplementor;

import com.raltarel.qp.dialect.UnicodeSQLServer2008Dialect;
import com.raltarel.qp.dialect.UnicodeSQLServer2008DialectResolver;

import stubs.SqlServerStandIn;

/**
 * Prints the DDL of a small entity under the Unicode dialect, then the dialect Hibernate resolves
 * through the resolver on the SQL Server stand-in and on embedded Derby.
 */
public class DialectExample {

	@Entity(name = "Note")
	public static class Note {
		@Id
		private Long id;
		private String title;
		private Character mark;
		@Lob
		private String body;
		@Temporal(TemporalType.TIMESTAMP)
		private Date written;
	}

	private static final String DERBY = "jdbc:derby:memory:example;create=true";

	public static void main(String[] args) {
		Configuration ddl = new Configuration().addAnnotatedClass(Note.class);
		for (String line : ddl.generateSchemaCreationScript(new UnicodeSQLServer2008Dialect())) {
			System.out.println(line);
		}
		Configuration sqlServer = new Configuration();
		// A DataSource object is not a String, so it goes into the properties map with put rather
		// than setProperty.
		sqlServer.getProperties().put(Environment.DATASOURCE, SqlServerStandIn.dataSource(DERBY));
		System.out.println("SQL Server stand-in: " + resolve(sqlServer));
		System.out.println("embedded Derby: " + resolve(new Configuration().setProperty(Environment.URL, DERBY)));
	}

	private static String resolve(Configuration configuration) {
		configuration.setProperty(Environment.DIALECT_RESOLVERS, UnicodeSQLServer2008DialectResolver.class.getName());
		SessionFactoryImplementor factory = (SessionFactoryImplementor) configuration.buildSessionFactory();
		try {
			return factory.getDialect().getClass().getName();
		} finally {
			// Closed in finally so the session factory is released even if reading the dialect
			// throws.
			factory.close();
		}
	}
}
