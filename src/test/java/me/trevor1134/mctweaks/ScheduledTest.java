/*
 * Checks the plug-in's timed work by stepping the scheduler by hand with TestServer.tick: the TPS
 * sampler, the task list, stopall, and the auto-clean started at enable. Each tick call advances
 * the scheduler one tick, so tick counts map directly to the delays asserted. Only the TPS test
 * also sleeps, because its reading depends on real time.
 */
package me.trevor1134.mctweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScheduledTest {

	@TempDir
	Path folder;

	@Test
	void tpsSamplesFortyTicksInRealTimeThenCancelsItself() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		final Player player = server.join("Steve", TestServer.ADMIN);

		assertEquals(List.of("MCTweaks: Attempting to run TPS test..."), server.run(player, "mct tps"));
		// Twenty ticks a second, each on its own deadline so that delays do not add up.
		final long start = System.nanoTime();
		for (int tick = 1; tick <= 40; ++tick) {
			// Tick n is due at start + n * 50 ms, and sleeping to that deadline spreads the 40
			// ticks over about two seconds.
			Thread.sleep(Math.max(0, (start + tick * 50_000_000L - System.nanoTime()) / 1_000_000L));
			server.tick(1);
		}

		final String reading = TestServer.plain(player.getReceived()).get(1);
		assertTrue(reading.startsWith("MCTweaks: TPS: "), reading);
		// substring(15) skips the 15-character "MCTweaks: TPS: " prefix. The rate must be within
		// 1.0 of 20.
		assertEquals(20.0, Double.parseDouble(reading.substring(15)), 1.0);
		// The sampler is gone, and one task is left.
		assertEquals(1, server.server.getScheduler().getPendingTasks().size());
	}

	@Test
	void listShowsEachPendingTaskWithItsOwner() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		final Player player = server.join("Steve", TestServer.ADMIN);
		server.run(player, "mct tps");

		// Two tasks, 1 and 2, both shown with the plug-in as their owner.
		assertEquals(List.of("MCTweaks v1.0.0: 1", "MCTweaks v1.0.0: 2"), server.run(player, "mct list"));
	}

	@Test
	void stopallCancelsEveryTaskAndTheAutoClean() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		final Player player = server.join("Steve", TestServer.ADMIN);
		server.summon(EntityType.ARROW, 1);
		server.run(player, "mct tps");

		assertEquals(List.of("MCTweaks: You have cancelled: 2 tasks!"), server.run(player, "mct stopall"));
		assertEquals(List.of(), server.run(player, "mct list"));
		server.tick(12000);
		// 12000 ticks reach the auto-clean's removal time, yet the arrow stays, so the auto-clean
		// was cancelled too. The player comes first because it joined before the summon.
		assertEquals(List.of(EntityType.PLAYER, EntityType.ARROW), server.types());
	}

	@Test
	void autoCleanWarnsAMinuteAheadThenRemovesAllButExemptTypes() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		final Player player = server.join("Steve");
		server.summon(EntityType.ARROW, 2);
		server.summon(EntityType.ITEM_FRAME, 1);
		server.summon(EntityType.ZOMBIE, 1);

		// Nothing is sent for the first 10799 ticks, and the warning lands on tick 10800.
		server.tick(10799);
		assertEquals(List.of(), player.getReceived());
		server.tick(1);
		assertEquals(List.of("MCTweaks: Removing entities in 1 minute!"), TestServer.plain(player.getReceived()));
		// After 1199 more ticks all five entities remain. Removal comes on tick 12000, 1200 ticks
		// after the warning, and takes only the two arrows.
		server.tick(1199);
		assertEquals(5, server.types().size());
		server.tick(1);
		assertEquals("MCTweaks: Removed 2 entitie(s)!", TestServer.plain(player.getReceived()).get(1));
		assertEquals(List.of(EntityType.PLAYER, EntityType.ITEM_FRAME, EntityType.ZOMBIE), server.types());
	}

	@Test
	void autoCleanWithoutWarningOrBroadcastRemovesAtOnceAndQuietly() throws Exception {
		// inverval is the key as written here. At 2, removal falls on tick 1200 with no warning
		// before it, and with broadcast off the player receives nothing.
		final TestServer server = new TestServer(this.folder, "auto-clean:\n  inverval: 2\n  broadcast: false\n");
		final Player player = server.join("Steve");
		server.summon(EntityType.ARROW, 1);
		server.summon(EntityType.ITEM_FRAME, 1);
		server.summon(EntityType.COW, 1);

		server.tick(1199);
		assertEquals(4, server.types().size());
		server.tick(1);
		// With no exempt list, the item frame goes along with the arrow. The cow is living and
		// stays.
		assertEquals(List.of(EntityType.PLAYER, EntityType.COW), server.types());
		assertEquals(List.of(), player.getReceived());
	}
}
