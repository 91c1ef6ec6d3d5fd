/*
 * Exercises the MCTweaks commands end to end through TestServer: each test builds a fresh server
 * in a temporary folder, joins players with chosen permissions, runs command lines and checks the
 * returned messages, the server log, the remaining entity types or the loaded chunks. The second
 * constructor argument is null where the bundled default config is expected, or YAML text for the
 * config. Config text changed with write takes effect only after a reload command, as the reload
 * tests show.
 */
package me.trevor1134.mctweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

	/**
	 * JUnit gives each test its own empty directory, so config files written by one test never
	 * reach another.
	 */
	@TempDir
	Path folder;

	/**
	 * Keeps only help entries, which start with "/MCT ", so the header, page footer and blank
	 * lines are not counted; twelve commands at eight per page give 8 entries, then 4.
	 */
	private static List<String> entries(final List<String> lines) {
		return lines.stream().filter(line -> line.startsWith("/MCT ")).toList();
	}

	@Test
	void loadsThroughPluginYmlWritesItsConfigAndAnswersHelp() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		final List<String> lines = server.run(server.join("Steve", TestServer.ADMIN), "/mct");

		assertEquals("-----------   MCTweaks v1.0.0   -----------", lines.get(0));
		assertTrue(lines.contains("Page: 1/2"));
		// The config on disk must equal the bundled config.yml as text, so the default is written
		// out unchanged when no config exists.
		assertEquals(new String(this.getClass().getResourceAsStream("/config.yml").readAllBytes()),
				Files.readString(server.config.toPath()));
	}

	@Test
	void helpPagesListEveryCommandAndReplayFromTheCache() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		final Player player = server.join("Steve", TestServer.ADMIN);

		final List<String> first = server.run(player, "mctweaks help");
		final List<String> second = server.run(player, "mct help 2");
		assertEquals(8, entries(first).size());
		// The page footer sits second from the end of the output.
		assertEquals("Page: 1/2", first.get(first.size() - 2));
		assertEquals(4, entries(second).size());
		assertEquals("Page: 2/2", second.get(second.size() - 2));
		assertTrue(second.contains("/MCT uptime | View the server uptime."));
		// A second bare help must repeat the first page line for line.
		assertEquals(first, server.run(player, "mct help"));
	}

	@Test
	void helpArgumentsOutOfRange() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		final Player player = server.join("Steve", TestServer.ADMIN);
		final List<String> pageOne = entries(server.run(player, "mct help 1"));

		// Page 0 falls back to page 1, and so does 99999999999, which is past the int range; page
		// 9 is past the two pages and is reported as unknown, and a third argument gives the usage
		// line.
		assertEquals(pageOne, entries(server.run(player, "mct help 0")));
		assertEquals(pageOne, entries(server.run(player, "mct help 99999999999")));
		assertEquals(List.of("Unknown help page: 9"), server.run(player, "mct help 9"));
		assertEquals(List.of("Usage: /MCTweaks <help> [page]"), server.run(player, "mct help 1 2"));
		assertEquals(List.of("Unknown Command: foo"), server.run(player, "mct foo"));
	}

	@Test
	void deniedWithoutAdminOrCommandPermissionAndLogged() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		// One arrow is summoned so that the check below can show the denied clear removed nothing.
		server.summon(EntityType.ARROW, 1);

		assertEquals(List.of("MCTweaks: You are not authorized to execute that command!"),
				server.run(server.join("Alex"), "mct clear"));
		assertEquals(List.of("MCTweaks: You do not have permission to use this command!"),
				server.run(server.join("Bob", "mctweaks.admin"), "mct clear"));
		// A player with no permissions is refused as unauthorized, while one with only
		// mctweaks.admin still lacks the per-command permission; both denials are logged, the
		// first one under help.
		assertEquals(List.of("Player Alex was denied access to MCTweaks command: help",
				"Player Bob was denied access to MCTweaks command: clear"), server.log);
		assertTrue(server.types().contains(EntityType.ARROW));
	}

	@Test
	void logsRunsAndDenialsOnlyWhenSet() throws Exception {
		final TestServer server = new TestServer(this.folder, "log-on-execute: true\n");
		final Player player = server.join("Steve", TestServer.ADMIN);
		server.run(player, "mct clear");
		// Turning logging off counts only after the reload, so the log holds just the first clear;
		// the later clear and both denials add nothing.
		server.write("log-on-execute: false\n");
		server.run(player, "mct reload");
		server.run(player, "mct clear");
		server.run(server.join("Alex"), "mct clear");
		server.run(server.join("Bob", "mctweaks.admin"), "mct clear");

		assertEquals(List.of("Player Steve executed the MCTweaks command: clear"), server.log);
	}

	@Test
	void argumentGivesTheUsageLineAndDoesNotRun() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		server.summon(EntityType.ARROW, 1);

		// The extra argument makes clear print its usage line instead of running, so the arrow
		// survives.
		assertEquals(List.of("Usage: /MCT clear"), server.run(server.join("Steve", TestServer.ADMIN), "mct clear now"));
		assertTrue(server.types().contains(EntityType.ARROW));
	}

	@Test
	void infoShowsVersionAuthorDebugModeAndLink() throws Exception {
		final TestServer server = new TestServer(this.folder, null);

		assertEquals(List.of("MCTweaks: Plugin Version: 1.0.0", "MCTweaks: Plugin Author: ExampleAuthor",
				"MCTweaks: Debug mode: disabled.", "MCTweaks: BukkitDev: http://www.dev.bukkit.org/server-plugins/MCTweaks"),
				server.run(server.join("Steve", TestServer.ADMIN), "mct info"));
	}

	@Test
	void ramShowsMemoryInMegabytes() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		final List<String> lines = server.run(server.join("Steve", TestServer.ADMIN), "mct ram");

		assertEquals("===== RAM =====", lines.get(0));
		assertTrue(lines.get(1).matches("Free Memory: \\d+ MB"));
		// maxMemory is in bytes and is divided twice with integer division, so 4294967296 shows as
		// 4096 MB; free and allocated memory change between calls, so only their form is checked.
		assertEquals("Total Memory: " + Runtime.getRuntime().maxMemory() / 1024 / 1024 + " MB", lines.get(2));
		assertTrue(lines.get(3).matches("Allocated Memory: \\d+ MB"));
	}

	@Test
	void gcRequestsACollection() throws Exception {
		final TestServer server = new TestServer(this.folder, null);

		assertEquals(List.of("MCTweaks: Initiating Garbage Collector...", "MCTweaks: Garbage collector successfully executed!"),
				server.run(server.join("Steve", TestServer.ADMIN), "mct gc"));
	}

	@Test
	void uptimeCountsFromBootTime() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		// 90061000 ms is 86400000 + 3600000 + 60000 + 1000, exactly one day, hour, minute and
		// second; bootTime is static, so setting it moves the start time the command reads.
		MCTweaks.bootTime = System.currentTimeMillis() - 90061000L;

		assertEquals(List.of("1 days 1 hours 1 minutes 1 seconds"),
				server.run(server.join("Steve", TestServer.ADMIN), "mct uptime"));
	}

	@Test
	void reloadRereadsTheConfigForInfoAndCommandChecks() throws Exception {
		final TestServer server = new TestServer(this.folder, null);
		final Player player = server.join("Steve", TestServer.ADMIN);
		// Only the file changes here, so info still reports disabled until the reload; after it,
		// clear also prints its per-type breakdown.
		server.write(Files.readString(server.config.toPath()).replace("debug-mode: false", "debug-mode: true"));

		assertTrue(server.run(player, "mct info").contains("MCTweaks: Debug mode: disabled."));
		assertEquals(List.of("MCTweaks: You have reloaded the MCTweaks configuration."), server.run(player, "mct reload"));
		assertTrue(server.run(player, "mct info").contains("MCTweaks: Debug mode: enabled."));
		assertTrue(server.run(player, "mct clear").contains("DESTROYED >>"));
	}

	@Test
	void clearRemovesNonLivingEntitiesButExemptTypes() throws Exception {
		// Debug mode makes clear list counts per type, and the lowercase item_frame entry must
		// match ITEM_FRAME.
		final TestServer server = new TestServer(this.folder,
				"settings:\n  debug-mode: true\nexempt-entities:\n- item_frame\n");
		server.summon(EntityType.ARROW, 2);
		server.summon(EntityType.ITEM_FRAME, 1);
		server.summon(EntityType.ZOMBIE, 1);

		assertEquals(List.of("MCTweaks: Destroyed 2 entitie(s).", "MCTweaks: Ignored 1 entitie(s).", "DESTROYED >>",
				"  ARROW: 2", "", "IGNORED >>", "  ITEM_FRAME: 1"), server.run(server.join("Steve", TestServer.ADMIN), "mct clear"));
		// The zombie is living, so it stays; the player joined after the summons, so it is listed
		// last.
		assertEquals(List.of(EntityType.ITEM_FRAME, EntityType.ZOMBIE, EntityType.PLAYER), server.types());
	}

	@Test
	void clearWithoutExemptionsRemovesEveryNonLivingEntity() throws Exception {
		// With debug off only the summary line is printed, and with no exemptions the item frame
		// is removed too.
		final TestServer server = new TestServer(this.folder, "settings:\n  debug-mode: false\n");
		server.summon(EntityType.ARROW, 1);
		server.summon(EntityType.ITEM_FRAME, 1);

		assertEquals(List.of("MCTweaks: Destroyed 2 entitie(s)."), server.run(server.join("Steve", TestServer.ADMIN), "mct clear"));
		assertEquals(List.of(EntityType.PLAYER), server.types());
	}

	@Test
	void killmobsRemovesMobsButPlayersAndExemptMobs() throws Exception {
		final TestServer server = new TestServer(this.folder, "settings:\n  debug-mode: true\nexempt-mobs:\n- villager\n");
		server.summon(EntityType.ZOMBIE, 2);
		server.summon(EntityType.VILLAGER, 1);
		server.summon(EntityType.ARROW, 1);

		assertEquals(List.of("MCTweaks: Killed 2 mob(s).", "MCTweaks: Ignored 1 mob(s).", "KILLED >>", "  ZOMBIE: 2", "",
				"IGNORED >>", "  VILLAGER: 1"), server.run(server.join("Steve", TestServer.ADMIN), "mct killmobs"));
		// The exempt villager stays, and the arrow is not a mob, so it is neither killed nor
		// counted as ignored.
		assertEquals(List.of(EntityType.VILLAGER, EntityType.ARROW, EntityType.PLAYER), server.types());
	}

	@Test
	void unloadKeepsOnlyChunksWithPlayers() throws Exception {
		final TestServer server = new TestServer(this.folder, null);

		// Only the chunk holding the joined player stays loaded; the other eight are unloaded.
		assertEquals(List.of("MCTweaks: Unloaded 8 unused chunks!"), server.run(server.join("Steve", TestServer.ADMIN), "mct unload"));
		assertEquals(1, server.world.getLoadedChunks().length);
	}
}
