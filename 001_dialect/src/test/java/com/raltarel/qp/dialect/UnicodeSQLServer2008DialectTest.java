/*
 * Checks the SQL that UnicodeSQLServer2008Dialect produces for Sample. The schema tests take the
 * first statement of the creation script, which they rely on being Sample's create table, and look
 * for exact column fragments. The timestamp test compiles an HQL query against a real session
 * factory and checks how the SQL ends.
 */
package com.raltarel.qp.dialect;

import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.hibernate.cfg.Configuration;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.hql.internal.ast.ASTQueryTranslatorFactory;
import org.hibernate.hql.spi.QueryTranslator;
import org.junit.Test;

public class UnicodeSQLServer2008DialectTest {

	private static Configuration configuration() {
		return new Configuration().addAnnotatedClass(Sample.class)
				.setProperty("hibernate.dialect", UnicodeSQLServer2008Dialect.class.getName());
	}

	private static String createTable() {
		// Index 0 is taken to be Sample's create table; the assertions fail if another statement
		// comes first.
		return configuration().generateSchemaCreationScript(new UnicodeSQLServer2008Dialect())[0];
	}

	@Test
	public void columnsAreUnicodeAndTemporalTypesAreSqlServer2008s() {
		String ddl = createTable();
		assertTrue(ddl, ddl.contains("name nvarchar(100)"));
		assertTrue(ddl, ddl.contains("initial nchar(1)"));
		assertTrue(ddl, ddl.contains("text nvarchar(max)"));
		assertTrue(ddl, ddl.contains("born date"));
		assertTrue(ddl, ddl.contains("opens time"));
		assertTrue(ddl, ddl.contains("stamp datetime2"));
	}

	@Test
	public void stringsLongerThan4000AreNvarcharMax() {
		String ddl = createTable();
		assertTrue(ddl, ddl.contains("mid nvarchar(max)"));
		assertTrue(ddl, ddl.contains("big nvarchar(max)"));
	}

	@Test
	public void currentTimestampIsRenderedWithoutParentheses() {
		SessionFactoryImplementor factory = (SessionFactoryImplementor) configuration()
				.setProperty("hibernate.temp.use_jdbc_metadata_defaults", "false").buildSessionFactory();
		try {
			QueryTranslator translator = new ASTQueryTranslatorFactory().createQueryTranslator("q",
					"from Sample s where s.stamp < current_timestamp", Collections.emptyMap(), factory);
			translator.compile(Collections.emptyMap(), false);
			String sql = translator.getSQLString();
			// The SQL must end exactly in "<current_timestamp", with no space and no parentheses,
			// so "current_timestamp()" fails.
			assertTrue(sql, sql.endsWith("<current_timestamp"));
		} finally {
			factory.close();
		}
	}
}
