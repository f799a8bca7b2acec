/*
 * Pins the text formats that DrugUtils gives money, scores and months.
 */
package com.quavolia.drugs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DrugUtilsTest {

	@Test
	public void shortMoneyDropsTheSignAndShortensThousands() {
		// From a thousand up, short money keeps three significant digits: 1234 gives $1.23K and
		// 12345 gives $12.3K. A negative amount loses its sign, which NoteChangeableText adds
		// itself.
		assertEquals("$999", DrugUtils.renderShortMoney(999));
		assertEquals("$1K", DrugUtils.renderShortMoney(1000));
		assertEquals("$1.23K", DrugUtils.renderShortMoney(1234));
		assertEquals("$12.3K", DrugUtils.renderShortMoney(12345));
		assertEquals("$123K", DrugUtils.renderShortMoney(123456));
		assertEquals("$150", DrugUtils.renderShortMoney(-150));
	}

	@Test
	public void bankAndScores() {
		assertEquals("$1,234,567", DrugUtils.renderBankMoney(1234567));
		assertEquals("$1,234,567", DrugUtils.renderBlitzScore(1234567));
		// Integer.MAX_VALUE, the unplayed score, renders as a dash for both game types.
		assertEquals("-", DrugUtils.renderBlitzScore(Integer.MAX_VALUE));
		assertEquals("-", DrugUtils.renderMillionaireScore(Integer.MAX_VALUE));
		assertEquals("Year 1 - Feb", DrugUtils.renderMillionaireScore(4000));
		assertEquals(0.5f, DrugUtils.getMonthFraction(450), 1e-6);
	}
}
