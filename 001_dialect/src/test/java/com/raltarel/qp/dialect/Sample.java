/*
 * Test entity with one field for each column mapping the dialect test checks: a 100-character
 * string, a single character, a lob, the three temporal kinds, and strings of 5000 and 9000
 * characters, both over the 4000 limit.
 */
package com.raltarel.qp.dialect;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A small entity whose columns cover each type the dialect maps.
 */
@Entity
public class Sample {

	@Id
	private Long id;

	@Column(length = 100)
	private String name;

	private Character initial;

	@Lob
	private String text;

	@Temporal(TemporalType.DATE)
	private Date born;

	@Temporal(TemporalType.TIME)
	private Date opens;

	@Temporal(TemporalType.TIMESTAMP)
	private Date stamp;

	@Column(length = 5000)
	private String mid;

	@Column(length = 9000)
	private String big;
}
