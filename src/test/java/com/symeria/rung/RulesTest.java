/*
 * Checks the card rules on fixed hands rather than random deals: each test starts from an
 * unshuffled, divided deck with rung 1 and empty tricks, and some replace a seat's cards with
 * MIXED. It covers trick winners, sorting and follow-color counts, the computer's card choice,
 * face-card queries and leading from a one-color hand.
 */
package com.symeria.rung;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Spades 14 12 7 3, clubs 13 2, hearts 14 10 5 2, diamonds 11 9 4, out of order.
	 */
	static final int[][] MIXED = { { 3, 5 }, { 1, 12 }, { 3, 14 }, { 2, 2 }, { 1, 3 }, { 4, 9 },
			{ 3, 10 }, { 1, 14 }, { 4, 11 }, { 2, 13 }, { 3, 2 }, { 1, 7 }, { 4, 4 } };

	Deck deck;

	@Before
	public void setUp() {
		// Game.cut and Game.hand are static and shared with other tests, so they are reset before
		// each test.
		Game.cut = 1;
		for (int i = 0; i < Game.hand.length; i++)
			Game.hand[i] = new Hand();
		// Unshuffled: seat 0 holds the spades, 1 the clubs, 2 the hearts and 3 the diamonds.
		deck = new Deck();
		deck.divide();
	}

	/**
	 * Each entry is color, value and seat, in play order, so the first entry fixes the color led.
	 */
	private Hand trick(int[]... cards) {
		Hand h = new Hand();
		for (int[] c : cards)
			h.add_card(c[0], c[1], c[2]);
		return h;
	}

	private Card[] mixed() {
		Card[] cards = new Card[13];
		for (int i = 0; i < 13; i++)
			cards[i] = new Card(MIXED[i][0], MIXED[i][1]);
		return cards;
	}

	@Test
	public void trickWinnerIsTheHighestOfTheLeadColourUnlessATrumpCuts() {
		// Color 3 is led and seat 1's 14 is its highest card; seat 2's off-color ace counts for
		// nothing.
		assertEquals(1, trick(new int[] { 3, 10, 0 }, new int[] { 3, 14, 1 }, new int[] { 2, 14, 2 },
				new int[] { 3, 5, 3 }).max_card_player());
		// Two rung cards are played and seat 1's 5 beats seat 0's 2, while get_max_card reports
		// seat 3's 14.
		Hand cut = trick(new int[] { 3, 10, 2 }, new int[] { 3, 14, 3 }, new int[] { 1, 2, 0 },
				new int[] { 1, 5, 1 });
		assertEquals(1, cut.max_card_player());
		assertEquals(14, cut.get_max_card());
		// The rung is led and seat 1's 9 is its highest card; seat 2's off-color ace loses.
		assertEquals(1, trick(new int[] { 1, 3, 0 }, new int[] { 1, 9, 1 }, new int[] { 3, 14, 2 },
				new int[] { 1, 4, 3 }).max_card_player());
	}

	@Test
	public void sortGroupsByColourHighestFirstAndPlayedCardsNoLongerFollow() {
		// storeCards and sort take a hand number from 1, while get_color_cards and
		// set_player_card_disable take a seat from 0.
		deck.storeCards(mixed(), 1);
		// The groups start at 0, 4, 6 and 10, ending at 13: four spades, two clubs, four hearts
		// and three diamonds.
		assertArrayEquals(new int[] { 0, 4, 6, 10, 13 }, deck.sort(1));
		assertEquals("ace_sspade", deck.get_images()[0]);
		assertEquals("cc2", deck.get_images()[5]);
		assertEquals("dd4", deck.get_images()[12]);
		assertArrayEquals(new int[] { 14, 10, 5, 2 }, deck.get_color_cards(3, 0));
		deck.set_player_card_disable(0, new Card(3, 10));
		// The disabled 10 drops out of the hearts list, and the count falls from 4 to 3.
		assertArrayEquals(new int[] { 14, 5, 2 }, deck.get_color_cards(3, 0));
		assertEquals(3, deck.count_color_cards(0, 3));
	}

	@Test
	public void computerFollowsFromItsOwnHandWinningCheaplyUnlessItsPartnerLeads() {
		deck.storeCards(mixed(), 2);
		deck.sort(2);
		// Seat 0 leads hearts 9, and seat 1 answers with 10, its lowest heart above 9; the count
		// falls to 3 because the card is spent.
		assertArrayEquals(new int[] { 3, 10 },
				deck.check_card_play(trick(new int[] { 3, 9, 0 }), 1, 1, 2));
		assertEquals(3, deck.count_color_cards(1, 3));
		// When partner seat 3 leads hearts 12, seat 1 plays its lowest heart, 2, instead of
		// overtaking.
		assertArrayEquals(new int[] { 3, 2 },
				deck.check_card_play(trick(new int[] { 3, 12, 3 }), 1, 1, 3));
		assertEquals(2, deck.count_color_cards(1, 3));
	}

	@Test
	public void highestCardAndFaceCardsCoverSeatZeroAndEveryColour() {
		assertEquals(14, deck.max_card_game(1));
		deck.storeCards(mixed(), 2);
		// For MIXED, only the clubs king and the diamonds jack come back, in that order.
		Card[] faces = deck.get_total_face_cards(1, 1);
		assertEquals(2, faces.length);
		assertArrayEquals(new int[] { 2, 13, 4, 11 }, new int[] { faces[0].get_color(),
				faces[0].get_value(), faces[1].get_color(), faces[1].get_value() });
		assertArrayEquals(new int[] { 11 }, deck.get_specific_color_face_cards(1, 4, 1));
		assertArrayEquals(new int[0], deck.get_specific_color_face_cards(1, 3, 1));
	}

	@Test
	public void handOfOneColourStillLeads() {
		// The unshuffled seat 1 holds only clubs, so its lowest color is 2 and it leads its 2 into
		// an empty trick.
		deck.sort(2);
		assertEquals(2, deck.get_min_color(1));
		assertArrayEquals(new int[] { 2, 2 }, deck.check_card_play(Game.hand[1], 1, 1, 1));
	}
}
