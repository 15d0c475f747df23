/*
 * Exercises the Happy Bird JavaFX window end to end by opening it on a fresh stage, pressing its
 * buttons and checking which controls are visible and where pictures sit. The toolkit is started
 * once for the whole class, and every test body runs through onFx, so all node creation and clicks
 * happen on the JavaFX thread while the test thread waits for the outcome. Controls are located by
 * type and exact text among the root's direct children. Each test opens its own stage, so no
 * screen state carries over between tests.
 */
package com.example.happy_bird;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class HappyBirdMainTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        CountDownLatch started = new CountDownLatch(1);
        Platform.startup(started::countDown);
        // Platform.startup may only be called once per JVM, so it sits in BeforeAll; await returns
        // false after ten seconds without the callback, which fails the setup instead of letting
        // tests run against a toolkit that is not ready.
        assertTrue(started.await(10, TimeUnit.SECONDS));
    }

    // führt die Schritte auf dem JavaFX-Thread aus, wie "launch" und ein Klick es tun, und gibt deren Fehler weiter
    private static void onFx(Executable steps) throws Throwable {
        // A one-slot array lets the lambda hand its throwable back, since captured locals must be
        // effectively final.
        Throwable[] failure = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        Platform.runLater(() -> {
            try {
                steps.execute();
            } catch (Throwable t) {
                failure[0] = t;
            }
            // Counting down after the catch releases the waiting test even when the steps failed.
            done.countDown();
        });
        // If the steps hang or block the JavaFX thread for more than ten seconds, the test fails
        // here instead of waiting forever.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        if (failure[0] != null) {
            // Rethrowing on the test thread makes JUnit report the original assertion error, which
            // would otherwise be lost on the JavaFX thread.
            throw failure[0];
        }
    }

    private static Stage open() throws IOException {
        Stage stage = new Stage();
        // start is called directly on a new stage, which must happen on the JavaFX thread, so open
        // is only used inside onFx.
        new HappyBirdMain().start(stage);
        return stage;
    }

    /**
     * Only direct children of the scene root are searched, in their child-list order; the tests
     * that pick fields and pictures by index rely on that order.
     */
    private static <T extends Node> List<T> all(Stage stage, Class<T> type) {
        return stage.getScene().getRoot().getChildrenUnmodifiable().stream()
                .filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    private static <T extends Labeled> T find(Stage stage, Class<T> type, String text) {
        // Throws NoSuchElementException when no node of that type has exactly this text; the type
        // keeps the "START" label apart from the "START" button.
        return all(stage, type).stream().filter(node -> node.getText().equals(text)).findFirst().orElseThrow();
    }

    private static void click(Stage stage, String text) {
        // fire runs the button's action as a click would, without needing the stage to be on
        // screen.
        find(stage, Button.class, text).fire();
    }

    private static void assertShown(boolean shown, Stage stage, Class<? extends Labeled> type, String... texts) {
        for (String text : texts) {
            // The text is passed as the failure message, so a failing check names the control.
            assertEquals(shown, find(stage, type, text).isVisible(), text);
        }
    }

    private static void assertMenu(Stage stage) {
        assertShown(true, stage, Label.class, "HAPPY BIRD");
        assertShown(true, stage, Button.class, "START", "HIGHSCORES", "EINSTELLUNGEN");
        assertShown(false, stage, Button.class, "SPIEL STARTEN", "ZURÜCK");
        assertShown(false, stage, Label.class, "NAME", "KÜRZEL", "SOUND");
        all(stage, TextField.class).forEach(field -> assertFalse(field.isVisible()));
        // get(0) also fails the test if the menu has no slider at all.
        assertFalse(all(stage, Slider.class).get(0).isVisible());
    }

    private static void assertPicture(ImageView view, double x, double y, double width, double height) {
        assertEquals(x, view.getLayoutX());
        assertEquals(y, view.getLayoutY());
        assertFalse(view.getImage().isError());
        // These are the loaded image's own pixel sizes, not any fitted size of the view.
        assertEquals(width, view.getImage().getWidth());
        assertEquals(height, view.getImage().getHeight());
    }

    @Test
    void startShowsMenuOnBackground() throws Throwable {
        onFx(() -> {
            Stage stage = open();
            assertEquals("Happy Bird", stage.getTitle());
            assertMenu(stage);
            Pane pane = (Pane) stage.getScene().getRoot();
            assertFalse(pane.getBackground().getImages().get(0).getImage().isError());
        });
    }

    @Test
    void startButtonShowsNameAndAcronymFields() throws Throwable {
        onFx(() -> {
            Stage stage = open();
            click(stage, "START");
            assertShown(true, stage, Label.class, "START", "NAME", "KÜRZEL");
            assertShown(false, stage, Label.class, "SOUND");
            assertShown(true, stage, Button.class, "SPIEL STARTEN", "ZURÜCK");
            assertShown(false, stage, Button.class, "START", "HIGHSCORES", "EINSTELLUNGEN");
            assertEquals(520, find(stage, Button.class, "SPIEL STARTEN").getLayoutY());
            all(stage, TextField.class).forEach(field -> assertTrue(field.isVisible()));
        });
    }

    @Test
    void startGameButtonShowsBirdAndPipes() throws Throwable {
        onFx(() -> {
            Stage stage = open();
            click(stage, "START");
            List<TextField> fields = all(stage, TextField.class);
            // The two fields are filled in child order, first the name and then the acronym.
            fields.get(0).setText("Anna");
            fields.get(1).setText("AN");
            click(stage, "SPIEL STARTEN");
            assertShown(false, stage, Label.class, "START", "NAME", "KÜRZEL", "SOUND");
            assertShown(false, stage, Button.class, "START", "HIGHSCORES", "EINSTELLUNGEN", "SPIEL STARTEN", "ZURÜCK");
            fields.forEach(field -> assertFalse(field.isVisible()));
            List<ImageView> views = all(stage, ImageView.class);
            // Exactly three pictures are expected, bird first, then the two pipes; the upper pipe
            // ends at 0 + 300 = 300 and the lower starts at 430, leaving a 130 pixel gap.
            assertEquals(3, views.size());
            assertPicture(views.get(0), 50, 325, 50, 35); // Vogel
            assertPicture(views.get(1), 400, 0, 86, 300); // obere Röhre
            assertPicture(views.get(2), 400, 430, 86, 300); // untere Röhre
        });
    }

    @Test
    void settingsButtonShowsSoundSlider() throws Throwable {
        onFx(() -> {
            Stage stage = open();
            click(stage, "EINSTELLUNGEN");
            assertShown(true, stage, Label.class, "EINSTELLUNGEN", "SOUND");
            assertEquals(225, find(stage, Label.class, "SOUND").getLayoutY());
            assertTrue(all(stage, Slider.class).get(0).isVisible());
            assertShown(true, stage, Button.class, "ZURÜCK");
            assertShown(false, stage, Button.class, "START", "HIGHSCORES", "EINSTELLUNGEN");
        });
    }

    @Test
    void highscoresButtonShowsHighscores() throws Throwable {
        onFx(() -> {
            Stage stage = open();
            click(stage, "HIGHSCORES");
            assertShown(true, stage, Label.class, "HIGHSCORES");
            assertShown(true, stage, Button.class, "ZURÜCK");
            assertShown(false, stage, Button.class, "START", "HIGHSCORES", "EINSTELLUNGEN");
        });
    }

    @ParameterizedTest
    @ValueSource(strings = {"START", "EINSTELLUNGEN"})
    void menuButtonGoesBackToMenu(String screen) throws Throwable {
        onFx(() -> {
            Stage stage = open();
            click(stage, screen);
            click(stage, "ZURÜCK");
            // After leaving either screen with ZURÜCK, the whole menu state must be restored,
            // including hidden text fields and slider.
            assertMenu(stage);
        });
    }
}
