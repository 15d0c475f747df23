package com.example.happy_bird;

import java.io.IOException;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.Pane;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;

/**
 * All screens share one Pane and switch by toggling visibility; controls are never removed, only
 * shown or hidden.
 */
public class HappyBirdMain extends Application {
    private Pane pane = new Pane();
    /**
     * Window is 800x700; the x positions below center controls in the 800 px width.
     */
    private Scene scene = new Scene(pane, 800, 700);

    private Label nameLabel = new Label("NAME");
    private Label acronymLabel = new Label("KÜRZEL");
    private Label headline = new Label("HAPPY BIRD"); // Überschrift
    private Label soundLabel = new Label("SOUND");

    private Label[] labels = {nameLabel, acronymLabel, soundLabel};
    private Label[] headlineLabels = {headline};

    private Button startButton = new Button("START");
    private Button highscoresButton = new Button("HIGHSCORES");
    private Button settingsButton = new Button("EINSTELLUNGEN");
    private Button startGameButton = new Button("SPIEL STARTEN");
    private Button menuButton = new Button("ZURÜCK");
    private Button[] buttons = {startButton, highscoresButton, settingsButton, startGameButton, menuButton};

    private TextField name = new TextField();
    private TextField acronym = new TextField();
    private TextField[] inputFields = {name, acronym};

    private Slider soundSlider = new Slider();

    /**
     * The "file:" paths resolve against the working directory, so the app has to start from the
     * project root to find the images. Sizes are forced without keeping the aspect ratio.
     */
    private Image bird = new Image("file:src/main/resources/com/example/happy_bird/pics/bird.png", 50, 35, false, false); //Vogelbild auf 50x35 skalieren
    private Image upperPipe = new Image("file:src/main/resources/com/example/happy_bird/pics/PipeOben.png", 86, 300, false, false); //oberes Röhrenbild auf 86x300 skalieren
    private Image lowerPipe = new Image("file:src/main/resources/com/example/happy_bird/pics/PipeUnten.png", 86, 300, false, false); //unteres Röhrenbild auf 86x300 skalieren

    public static void main(String[] args) {
        launch(args);
    }

    public void start(Stage stage) throws IOException {
        stage.setTitle("Happy Bird"); //Anwendungstitel
        stage.setScene(scene);

        Image image = new Image("file:src/main/resources/com/example/happy_bird/pics/Background.png"); //Hintergrundbild
        BackgroundImage backgroundImage = new BackgroundImage(image, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.DEFAULT, BackgroundSize.DEFAULT); //Hintergrundbild nur einmal darstellen
        Background background = new Background(backgroundImage); //Hintergrund mit dem oben erstellten Hintergrundbild

        pane.setBackground(background); //Hintergrundbild ins Pane integrieren

        labelsFormating(labels, pane);
        headlineFormating(headlineLabels, pane);

        // Rows 150 px apart: NAME at 225, KÜRZEL at 375, SOUND at 525. x 275 plus width 250 ends
        // at 525, so each row is centered in 800.
        int yPositionLabels = 225; //Labels in einem bestimmten Abstand von einander platzieren
        for (Label label : labels) {
            label.setLayoutX(275);
            label.setLayoutY(yPositionLabels);
            yPositionLabels += 150;
        }
        // 250 plus width 300 ends at 550, so the headline is centered on x 400.
        headline.setLayoutX(250);
        headline.setLayoutY(100);

        // Has to come after the loop, which put SOUND at 525; the settings screen shows it alone
        // in the first row.
        soundLabel.setLayoutY(225);

        buttonsFormating(buttons, pane);

        // Rows 100 px apart: START 225, HIGHSCORES 325, EINSTELLUNGEN 425, SPIEL STARTEN 525,
        // ZURÜCK 625. x 300 plus width 200 centers them; ZURÜCK's x is overridden below.
        int yPositionButtons = 225; //Buttons in einem bestimmten Abstand von einander platzieren
        for (Button button : buttons) {
            button.setLayoutX(300);
            button.setLayoutY(yPositionButtons);
            yPositionButtons += 100;
        }

        menuButton.setLayoutX(575); //unterschiedliche Positionierung des Button im Bezug auf die anderen Buttons
        menuButton.setLayoutY(625);
        menuButton.setVisible(false); //Button bei Spielstart zunächst unsichtbar

        startGameButton.setVisible(false); //Button bei Spielstart zunächst unsichtbar

        textfieldsFormating(inputFields, pane);

        // Each field sits 65 px below its label: 290 under NAME (225), 440 under KÜRZEL (375).
        int yPositionInputFields = 290; //Textfelder in einem bestimmten Abstand von einander platzieren
        for (TextField field : inputFields) {
            field.setLayoutX(275);
            field.setLayoutY(yPositionInputFields);
            yPositionInputFields += 150;
        }

        soundSliderFormating(soundSlider, pane);


        startButton.setOnAction(e -> startButtonClick()); //beim Identifizieren des "Start"-Buttons wird die Methode "startButtonClick" ausgeführt
        settingsButton.setOnAction(e -> settingsButtonClick()); //beim Identifizieren des "EINSTELLUNGEN"-Buttons wird die Methode "settingsButtonClick" ausgeführt
        highscoresButton.setOnAction(e -> highscoresButtonClick()); //beim Identifizieren des "HIGHSCORE"-Buttons wird die Methode "highscoresButtonClick" ausgeführt
        menuButton.setOnAction(e -> menuButtonClick()); //beim Identifizieren des "ZURÜCK"-Buttons wird die Methode "menuButtonClick" ausgeführt

        stage.show(); //Fenster anzeigen

    }

    public void buttonsFormating(Button[] buttons, Pane pane) {
        for (Button button : buttons) {
            button.setPrefSize(200, 50);

            button.setStyle(
                            "-fx-background-color: #e86000; " +
                            "-fx-text-fill: #FFFFFF; " +
                            "-fx-font-size: 20px; " +
                            "-fx-border-width: 5px;" +
                            "-fx-border-color: #FFFFFF;" +
                            "-fx-font-weight: bold;" +
                            "-fx-border-radius: 15px;"+
                            "-fx-background-radius: 20px;"
            );

            // The add order in start sets the drawing order: labels, headline, buttons, text
            // fields, slider. Later nodes are drawn on top.
            pane.getChildren().add(button);
        }
    }

    /**
     * Every label enters the pane hidden; the click handlers decide which ones appear.
     */
    public void labelsFormating(Label[] labels, Pane pane) {
        for (Label label : labels) {
            label.setPrefSize(250, 50);

            label.setStyle(
                            "-fx-background-color: #DED894; " +
                            "-fx-text-fill: #000000; " +
                            "-fx-font-size: 20px; " +
                            "-fx-border-width: 5px;" +
                            "-fx-border-color: #543847;" +
                            "-fx-font-weight: bold;" +
                            "-fx-alignment: center;" +
                            "-fx-background-radius: 20px;" +
                            "-fx-border-radius: 15px;"
            );

            pane.getChildren().add(label);
            label.setVisible(false);
        }
    }

    public void headlineFormating(Label[] labels, Pane pane) {
        for (Label label : labels) {
            label.setPrefSize(300, 75);

            label.setTextAlignment(TextAlignment.CENTER);

            label.setStyle(
                            "-fx-background-color: #DED894; " +
                            "-fx-text-fill: #000000; " +
                            "-fx-font-size: 35px; " +
                            "-fx-border-width: 5px;" +
                            "-fx-border-color: #543847;" +
                            "-fx-font-weight: bold;" +
                            "-fx-alignment: center;" +
                            "-fx-background-radius: 20px;" +
                            "-fx-border-radius: 15px;"
            );

            pane.getChildren().add(label);
        }
    }

    public void textfieldsFormating(TextField[] textfields, Pane pane) {
        for (TextField field : textfields) {
            field.setPrefSize(250, 50);

            field.setStyle(
                            "-fx-font-size: 20px;" +
                            "-fx-font-weight: bold;"
            );

            pane.getChildren().add(field);
            field.setVisible(false);
        }
    }

    public void soundSliderFormating(Slider slider, Pane pane) {
        slider.setPrefSize(200, 5);

        slider.setLayoutX(300); //Slider mittig im Pane setzen
        // 295 is 70 px below SOUND, which sits at 225 on the settings screen.
        slider.setLayoutY(295); //Slider unter dem passenden Label platzieren

        pane.getChildren().add(slider);

        slider.setVisible(false);
    }

    public void startButtonClick() {
        headline.setText("START"); //die alte Überschrift wird entfernt und durch einen neuen Text ersetzt
        // setOnAction replaces the previous handler, so repeated START clicks do not stack
        // handlers.
        startGameButton.setOnAction(e -> startGameButtonClick());
        // This also hides ZURÜCK and SPIEL STARTEN, so they have to be shown again after this
        // loop, not before.
        for (Button button : buttons) { //die anderen Buttons werden nicht mehr angezeigt
            button.setVisible(false);
        }
        startGameButton.setVisible(true); //der "SPIEL STARTEN"-Button wird angezeigt
        menuButton.setVisible(true); //der "ZURÜCK"-Button wird angezeigt
        // 520 clears the KÜRZEL field, which ends at 440 + 50 = 490.
        startGameButton.setLayoutY(520); //der Start Button wird unter den Textfeldern platziert
        for (TextField field : inputFields) { //Textfelder werden angezeigt
            field.setVisible(true);
        }
        for (Label label : labels) { //Labels mit dem Text "NAME" und "KÜRZEL" wird angezeigt
            label.setVisible(true);
        }
        // The loop above also showed SOUND because it is in labels, so this has to follow the
        // loop.
        soundLabel.setVisible(false);
    }

    /**
     * SPIEL STARTEN needs no hiding here, since only START shows it and ZURÜCK hides it again.
     */
    public void settingsButtonClick() {
        headline.setText("EINSTELLUNGEN");
        startButton.setVisible(false);
        highscoresButton.setVisible(false);
        settingsButton.setVisible(false);
        menuButton.setVisible(true);
        soundSlider.setVisible(true);
        soundLabel.setVisible(true);
    }

    public void highscoresButtonClick() {
        headline.setText("HIGHSCORES");
        startButton.setVisible(false);
        highscoresButton.setVisible(false);
        settingsButton.setVisible(false);
        menuButton.setVisible(true);
    }

    /**
     * Puts every control back into the main menu state, including the START screen's fields and
     * labels.
     */
    public void menuButtonClick() {
        headline.setText("HAPPY BIRD");
        startButton.setVisible(true);
        highscoresButton.setVisible(true);
        settingsButton.setVisible(true);
        menuButton.setVisible(false);
        soundSlider.setVisible(false);
        soundLabel.setVisible(false);
        startGameButton.setVisible(false);
        for (TextField field : inputFields) {
            field.setVisible(false);
        }
        for (Label label : labels) {
            label.setVisible(false);
        }
    }

    public void startGameButtonClick() { //wird ausgeführt wenn der "SPIEL STARTEN"-Button (von der "START"-Anzeige) gedrückt wird
        for (TextField field : inputFields) {
            field.setVisible(false);
        }
        for (Label label : labels) {
            label.setVisible(false);
        }
        startGameButton.setVisible(false);
        menuButton.setVisible(false); //"ZURÜCK"-Button unsichtbar
        headline.setVisible(false); //"Happy Bird"-Überschrift unsichtbar

        // Every call adds a new bird and pipe pair to the pane.
        ImageView birdView = new ImageView(bird); //Methode ImageView muss auf das Bild angewandt werden
        pane.getChildren().add(birdView);
        // The bird spans y 325–360, which lies inside the gap between the pipes.
        birdView.setLayoutY(325); // Y-Koordinate des Vogels auf Mitte der Spielfenster
        birdView.setLayoutX(50); // X-Koordinate des Vogels wird außerhalb der Mitte im Spielfenster positioniert

        ImageView upperPipeView = new ImageView(upperPipe);
        pane.getChildren().add(upperPipeView);
        upperPipeView.setLayoutX(400);
        // The upper pipe covers y 0–300 and x 400–486.
        upperPipeView.setLayoutY(0);

        ImageView lowerPipeView = new ImageView(lowerPipe);
        pane.getChildren().add(lowerPipeView);
        lowerPipeView.setLayoutX(400);
        // Starting at 430 leaves a 130 px gap below the upper pipe's end at 300. The 300 px height
        // runs 30 px past the 700 px window.
        lowerPipeView.setLayoutY(430);
    }
}
