/*
 * Drives the plug-in end to end through the stub server: each test feeds action lines on standard
 * input to Server.main, which loads the plug-in named in plugin.yml. The plug-in uses a fresh
 * temporary plugins folder. Each test then checks the lines printed to players and the console,
 * and sometimes the config.yml the plug-in wrote. Tests that edit the config call run twice: a
 * first run with only "stop" lets the plug-in write its file, the test edits it, and the second
 * run starts from that file. Most assertions take a subList to skip the greeting each join prints.
 * System.in and System.out are process-wide, so run's swap holds only while tests run one at a
 * time.
 */
package me.jalvetor.sayhi;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Each job of shared/JOBS.md, fed as action lines to the server that loads the plug-in. */
class JobsTest {
    /**
     * JUnit gives each test instance its own empty directory here, so no test sees another's
     * config.yml.
     */
    @TempDir
    Path plugins;

    /** Runs the server on the lines and returns what it printed, a line each. */
    private List<String> run(String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The lines are joined with no trailing newline; readLine still returns the last one. If
        // "stop" is never sent, the server ends at end of input and still disables the plug-in.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
        System.setOut(new PrintStream(printed, true, UTF_8));
        try {
            // The temporary folder is the plugins folder, and the server puts the plug-in's data
            // under a subfolder named in plugin.yml, which is why config() looks in Sayhi.
            Server.main(new String[] { plugins.toString() });
        } finally {
            // Restored in finally so that a failing run does not leave later tests reading and
            // printing through the byte streams.
            System.setIn(in);
            System.setOut(out);
        }
        // Splits on any line terminator, so each println of the server becomes one list entry with
        // colour codes already stripped by the stubs.
        return printed.toString(UTF_8).lines().toList();
    }

    private Path config() {
        return plugins.resolve("Sayhi/config.yml");
    }

    @Test
    void enableWritesEveryDefaultAndDisableLogs() throws Exception {
        List<String> log = new ArrayList<>();
        // Keeps only the raw message of each record, not its formatted form, so the assertion
        // compares plain text.
        Handler handler = new Handler() {
            public void publish(LogRecord record) { log.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        // getLogger returns the one shared logger of this name, so the handler sees what the
        // plug-in and server log to "Minecraft".
        Logger logger = Logger.getLogger("Minecraft");
        logger.addHandler(handler);
        try {
            run("stop");
        } finally {
            // The logger outlives the test, so the handler must be removed or later tests would
            // keep filling this test's list.
            logger.removeHandler(handler);
        }
        assertEquals(List.of("The plugin Sayhi version 1.0 is now enabled", "The plugin Sayhi is now Disabled!"), log);
        String text = Files.readString(config());
        // The header is written as comment lines prefixed with "# ", and the header text itself
        // starts with "#", giving "# #".
        assertTrue(text.startsWith("# #------- Say Hi!, Server Config file -------\n# #A short Explain"));
        // The banned list is one string, not a YAML sequence; because it begins with "- " the
        // dumper has to single-quote it.
        assertTrue(text.contains("\nDont-Allowed-Blocks: '- 7, 51, 377, 0-'\n"));
        // Map equality ignores key order, so this checks the keys and values the file holds, not
        // their layout.
        assertEquals(Map.of("Player-Join-Message", "Welcome to the Server!",
                "Bed", Map.of("GoodNights-Message", true, "Wake-Up-Message", true),
                "Dont-Allowed-Blocks", "- 7, 51, 377, 0-",
                "Bucket", Map.of("Empty-Message", true, "Fill-Message", true),
                "Misc", Map.of("Fishing-Messages", true, "Portal-Messages", true, "Change-World-Messages", true)),
                new Yaml().load(text));
    }

    @Test
    void adminSettingsStayAndMissingKeysComeBack() throws Exception {
        run("stop");
        // With (?s) the dot also matches newlines, so the last replace drops the Misc section and
        // every line after it; the join message and the good-night flag are changed by hand.
        Files.writeString(config(), Files.readString(config()).replace("Welcome to the Server!", "Hola!")
                .replace("GoodNights-Message: true", "GoodNights-Message: false").replaceAll("(?s)Misc:.*", ""));
        // The greeting uses the edited text, and "bed" prints nothing because its message was
        // switched off.
        assertEquals(List.of("to A: Hola!"), run("join A", "bed A"));
        Map<String, Object> saved = new Yaml().load(Files.readString(config()));
        assertEquals("Hola!", saved.get("Player-Join-Message"));
        assertEquals(Map.of("GoodNights-Message", false, "Wake-Up-Message", true), saved.get("Bed"));
        // Misc was deleted from the file, so its reappearance with every flag true shows the
        // second run wrote the defaults back while keeping the edited values.
        assertEquals(Map.of("Fishing-Messages", true, "Portal-Messages", true, "Change-World-Messages", true), saved.get("Misc"));
    }

    @Test
    void talkWithTheServer() throws Exception {
        // Lines that speak to the server get replies to A only and are not broadcast; only "hello
        // all" reaches everyone, A then B, in join order. "hi server, and you" matches two
        // triggers and gets both replies.
        assertEquals(List.of("to A: Welcome to the Server!", "to B: Welcome to the Server!",
                "to A: [Server] Hi, A how are you?",
                "to A: [Server] Well, thanks you, you are only one that remembers me :(",
                "to A: [Server] Shut up!",
                "to A: [Server] Hi, A how are you?",
                "to A: [Server] Well, thanks you, you are only one that remembers me :(",
                "to A: <A> hello all", "to B: <A> hello all"),
                run("join A", "join B", "chat A hi server", "chat A server, and you?", "chat A fuck server",
                        "chat A hi server, and you", "chat A hello all"));
    }

    @Test
    void joinMessage() throws Exception {
        assertEquals(List.of("to A: Welcome to the Server!"), run("join A"));
    }

    @Test
    void bedMessages() throws Exception {
        assertEquals(List.of("to A: Good nights!", "to A: Good Morning, A"), run("join A", "bed A", "wake A").subList(1, 3));
    }

    @Test
    void respawnTaunts() throws Exception {
        List<String> out = run("join A", "respawn A");
        // Four lines: greeting, the respawn notice, one taunt picked at random, then the closing
        // line; the random one is checked by membership only.
        assertEquals(4, out.size());
        assertEquals("to A: You have been respawned after you die.", out.get(1));
        assertTrue(List.of("to A: You die = You suck.", "to A: Go to the hell, wait a moment, you were there!",
                "to A: Stop fucking this game, a baby plays Better than you.", "to A: Better go to clean the slate.")
                .contains(out.get(2)));
        assertEquals("to A: Feel ashamed.", out.get(3));
    }

    @Test
    void buckets() throws Exception {
        // The double space in "fill  a bucket" is part of the expected text.
        assertEquals(List.of("to A: You fill  a bucket", "to A: You did that water should be borne by the floor",
                "to A: You did that Lava should be borne by the floor"),
                run("join A", "fill A", "empty A WATER_BUCKET", "empty A LAVA_BUCKET").subList(1, 4));
    }

    @Test
    void fishingStartsThenStops() throws Exception {
        // The first fish prints the start line and the second, for the same player, the stop line.
        assertEquals(List.of("to A: So you're fishing, eh?  Ah, i remember when i use to fish...",
                "to A: I knew that soon or late you will get bored."), run("join A", "fish A", "fish A").subList(1, 3));
    }

    @Test
    void portalAndWorldChange() throws Exception {
        // The locations print in record form; a player joins in "world", so going to world_nether
        // gives a move line and then a leaving line naming the old world.
        assertEquals(List.of("to A: You are moving from Location[world=World[name=world]] To Location[world=World[name=world_nether]]",
                "to A: You are now leaving the world World[name=world]"), run("join A", "portal A world_nether").subList(1, 3));
    }

    @Test
    void bannedBlocksComeBack() throws Exception {
        // Placing banned 7 or 51 turns the block into 0 and puts one item of that id in the
        // inventory, which accumulates; 5 is not banned, so it stays 5 and the inventory is
        // unchanged.
        assertEquals(List.of("to A: Bad boy!", "block 0; inventory of A: [ItemStack[typeId=7, amount=1]]",
                "to A: Bad boy!", "block 0; inventory of A: [ItemStack[typeId=7, amount=1], ItemStack[typeId=51, amount=1]]",
                "block 5; inventory of A: [ItemStack[typeId=7, amount=1], ItemStack[typeId=51, amount=1]]"),
                run("join A", "place A 7", "place A 51", "place A 5").subList(1, 6));
    }

    @Test
    void bannedIdEndingWithAPeriod() throws Exception {
        Files.createDirectories(config().getParent());
        // Written before the first run, so the plug-in loads this file; the id "2." with its
        // trailing period still bans block 2, and every other key falls back to its default.
        Files.writeString(config(), "Dont-Allowed-Blocks: '- 1, 2.'\n");
        assertEquals(List.of("to A: Bad boy!", "block 0; inventory of A: [ItemStack[typeId=2, amount=1]]"),
                run("join A", "place A 2").subList(1, 3));
    }

    @Test
    void status() throws Exception {
        // subList(2, 7) skips both greetings. "op A" prints nothing, so the five commands give
        // five lines: A's own status, a refusal, B's status once A is op, C offline, and the
        // console being turned away.
        assertEquals(List.of("to A: You, A , have 0.0 EXP points,   your energy is 20.0 and you are on SURVIVAL mode.",
                "to A: You can't do that",
                "to A: B, have 0.0 EXP points, his energy is 20.0 and is    on SURVIVAL mode.",
                "to A: The player C is not online", "to console: Only a player can use this command"),
                run("join A", "join B", "chat A /status", "chat A /status B", "op A", "chat A /status B",
                        "chat A /status C", "console /status").subList(2, 7));
    }

    @Test
    void shserverHelpAndUsage() throws Exception {
        // "/shserver" alone gives two lines and "help" gives six. Uppercase "HELP" is not taken as
        // help and gives only the one usage line, nine lines in all.
        assertEquals(List.of("to A: This is not a valid command. Do you mean:", "to A: /shserver help",
                "to A: -----Say hi!, Server Help-----", "to A: Use Command:", "to A: /status (player)",
                "to A: /heal[Quantity]", "to A: /healto[Player][Quantity]", "to A: Or just try to talk with the server!",
                "to A: /shserver help"),
                run("join A", "chat A /shserver", "chat A /shserver help", "chat A /shserver HELP").subList(1, 10));
    }

    @Test
    void healYourself() throws Exception {
        // Health starts at 20, so -5 leaves 15; then 15 + 10 = 25 is over 20, so the cap warning
        // comes first and health is set to 20. Without the permission node even a valid call is
        // refused.
        assertEquals(List.of("to A: You can't do that",
                "to A: You must insert a quantity", "to A: /heal [Quantity]",
                "to A: You just need to add one argument:", "to A: /heal [quantity]",
                "to A: Your healt is increased on -5 and now is on 15",
                "to A: Your health connot be more than 20!", "to A: Your healt is increased on 10 and now is on 20"),
                run("join A", "chat A /heal 1", "perm A shserver.heal.yourself", "chat A /heal", "chat A /heal 1 2",
                        "chat A /heal -5", "chat A /heal 10").subList(1, 9));
    }

    @Test
    void healAnotherPlayer() throws Exception {
        // B goes 20 - 4 = 16, then 16 + 9 = 25, which is capped at 20 with a warning to A first.
        // Each successful heal tells B and then A.
        assertEquals(List.of("to A: The command must be:", "to A: /healto [player] [quantity]",
                "to A: To few arguments",
                "to B: Your healt is increased on -4 and now is on 16",
                "to A: The health of the player B is incrased on -4 and now is 16",
                "to A: The healt cannot be more than 20!!!", "to B: Your healt is increased on 9 and now is on 20",
                "to A: The health of the player B is incrased on 9 and now is 20",
                "to A: Too many arguments", "to A: The player C is not online"),
                run("join A", "join B", "op A", "chat A /healto", "chat A /healto B", "chat A /healto B -4",
                        "chat A /healto B 9", "chat A /healto B 1 2", "chat A /healto C 1").subList(2, 12));
    }

    @Test
    void permissionsOtherThanOp() throws Exception {
        // A is never op here, so each command works only after its own permission node is added.
        assertEquals(List.of("to A: You can't do that", "to B: Your healt is increased on -1 and now is on 19",
                "to A: The health of the player B is incrased on -1 and now is 19",
                "to A: B, have 0.0 EXP points, his energy is 20.0 and is    on SURVIVAL mode."),
                run("join A", "join B", "chat A /healto B -1", "perm A shserver.heal.healto", "chat A /healto B -1",
                        "perm A shserver.status.access", "chat A /status B").subList(2, 6));
    }

    @Test
    void switchedOffMessagesAreNotSent() throws Exception {
        run("stop");
        // Replacing every "true" switches off each message flag; the join message is text, not a
        // flag, so only the greeting is left.
        Files.writeString(config(), Files.readString(config()).replace("true", "false"));
        assertEquals(List.of("to A: Welcome to the Server!"),
                run("join A", "bed A", "wake A", "fill A", "empty A WATER_BUCKET", "fish A", "portal A world_nether"));
    }
}
