/*
 * Runs the DAO generator's main method and checks that it writes the DAO sources, including the
 * Personnel table's create statement, into a fixed directory under /tmp.
 */
package com.talbelix.disaster.mobile.village.entity;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class JREDUDaoGeneratorTest {

	@Test
	public void writesTheDaoSourcesOfTheAppTables() throws Exception {
		File dir = new File("/tmp/com/talbelix/disaster/mobile/village/dao");
		File dao = new File(dir, "PersonnelEntityDao.java");
		// The old file is deleted first, so reading it afterwards shows that the generator wrote
		// it again.
		dao.delete();
		JREDUDaoGenerator.main(new String[0]);
		String source = new String(Files.readAllBytes(dao.toPath()), StandardCharsets.UTF_8);
		// The generated source builds the table name 'Personnel' into its CREATE TABLE statement.
		assertTrue(source.contains("CREATE TABLE \" + constraint + \"'Personnel'"));
		assertTrue(new File(dir, "PhotoHistoryEntityDao.java").isFile());
		assertTrue(new File(dir, "DaoMaster.java").isFile());
	}
}
