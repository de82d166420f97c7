package com.raltarel.qp.dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.dialect.DerbyTenSevenDialect;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.junit.Test;

import stubs.SqlServerStandIn;

public class UnicodeSQLServer2008DialectResolverTest {

	private static final String DERBY = "jdbc:derby:memory:resolver;create=true";

	/**
	 * The dialect Hibernate ends with when the resolver is named and no dialect is set.
	 */
	private static Dialect resolvedDialect(Configuration configuration) {
		configuration.setProperty(Environment.DIALECT_RESOLVERS, UnicodeSQLServer2008DialectResolver.class.getName());
		SessionFactoryImplementor factory = (SessionFactoryImplementor) configuration.buildSessionFactory();
		try {
			return factory.getDialect();
		} finally {
			factory.close();
		}
	}

	@Test
	public void embeddedDatabaseKeepsHibernatesOwnDialect() {
		Dialect dialect = resolvedDialect(new Configuration().setProperty(Environment.URL, DERBY));
		assertEquals(DerbyTenSevenDialect.class, dialect.getClass());
	}

	@Test
	public void sqlServerGetsTheUnicodeDialect() {
		Configuration configuration = new Configuration();
		configuration.getProperties().put(Environment.DATASOURCE, SqlServerStandIn.dataSource(DERBY));
		assertEquals(UnicodeSQLServer2008Dialect.class, resolvedDialect(configuration).getClass());
	}

	@Test
	public void unreadableMetadataIsReportedAndGivesNull() {
		DatabaseMetaData failing = (DatabaseMetaData) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { DatabaseMetaData.class }, (proxy, method, args) -> {
					throw new SQLException("closed");
				});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream standardOut = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			assertNull(new UnicodeSQLServer2008DialectResolver().resolveDialect(failing));
		} finally {
			System.setOut(standardOut);
		}
		assertTrue(out.toString(), out.toString().contains("Unable to get database metadata to fetch DB name, error: closed"));
	}
}
