/*
 * Builds a button whose face is a patient document. The constructor loads a template image, writes
 * patient fields onto it with Java2D according to the Document kind, and creates from it a Texture
 * that the button owns. draw() shows that texture with a state filter, and cleanup() frees it.
 */
package com.selmevio.game.screen.gui;

import com.selmevio.game.logic.Document;
import com.selmevio.game.renderer.mesh.Meshs;
import com.selmevio.game.renderer.shader.Shaders;
import com.selmevio.game.renderer.texture.Texture;
import com.selmevio.game.screen.Screen;
import com.selmevio.game.util.AssetUtils;
import com.selmevio.game.util.ListUtils;
import com.selmevio.game.util.TextureUtils;
import com.selmevio.game.xml.Patient;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

public class DocumentButton extends Button {

    private Texture texture;

    //Create a texture and import patient informations on it
    public DocumentButton(Patient patient, Rectangle bounds, String textureName, Document doc) {
        // No Text is passed, because all writing goes onto the image itself; updateTextScale
        // therefore does nothing.
        super(null, bounds, Shaders.BASE, false);
        BufferedImage bfImg = AssetUtils.readImageTexture(textureName);
        switch (doc) {
            case SUIVI -> fillSuiviDoc(patient, bfImg);
            case SYMPTOMS -> fillSymptomsDoc(patient, bfImg);
            case VITAL -> fillVitalDoc(patient, bfImg);
            // Any other document kind keeps the template image unchanged.
            default -> {
            }
        }
        // All field writing is finished before the texture is created from the image.
        texture = new Texture(bfImg, false);
    }

    @Override
    public void draw() {
        Shaders.BASE.bind();
        if (isActivated()) {
            if (isClicked()) {
                Shaders.BASE.setColorFilter(Screen.CLICKED_TEXTURE_FILTER);
            } else if (isHovered()) {
                Shaders.BASE.setColorFilter(Screen.HOVER_TEXTURE_FILTER);
            }
        } else {
            Shaders.BASE.setColorFilter(Screen.HOVER_COLOR_FILTER);
        }
        texture.bind();
        Meshs.QUAD_MESH.draw();
        // Resets the filter so that the next textured draw is untinted.
        Shaders.BASE.setColorFilter(Screen.NO_TEXTURE_FILTER);
    }

    @Override
    public void cleanup() {
        // The texture was created by this button, so it is released here; dispose() reaches this
        // method through Button.
        texture.cleanup();
    }

    public Texture getTexture() {
        return texture;
    }

    //Fill social document with word wrap
    private void fillSuiviDoc(Patient p, BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setColor(Color.BLACK);
        g.drawString((p.id + ""), 128, 106);
        // Each field is split by ListUtils.splitString with its own limit. The first block sits to
        // the right of the field's label (x 166 for work), and later blocks wrap to x 15, 20 px
        // apart: a three-block work text lands at y 166, 186 and 206.
        List<String> workBlocs = ListUtils.splitString(p.work, 15);
        for (int i = 0; i < workBlocs.size(); i++) {
            g.drawString(workBlocs.get(i), i > 0 ? 15 : 166, 166 + 20 * i);
        }
        // Start heights are fixed rather than following the previous field, so each field must fit
        // before the next one begins: work has room for four lines (166 to 226) before family
        // starts at 237.
        List<String> familyBlocs = ListUtils.splitString(p.family, 15);
        for (int i = 0; i < familyBlocs.size(); i++) {
            g.drawString(familyBlocs.get(i), i > 0 ? 15 : 130, 237 + 20 * i);
        }
        List<String> allergyBlocs = ListUtils.splitString(p.allergy, 15);
        for (int i = 0; i < allergyBlocs.size(); i++) {
            g.drawString(allergyBlocs.get(i), i > 0 ? 15 : 138, 300 + 20 * i);
        }
        List<String> familyHistoryBlocs = ListUtils.splitString(p.familyHistory, 30);
        for (int i = 0; i < familyHistoryBlocs.size(); i++) {
            g.drawString(familyHistoryBlocs.get(i), 30, 380 + 20 * i);
        }
        List<String> noteBlocs = ListUtils.splitString(p.note, 25);
        for (int i = 0; i < noteBlocs.size(); i++) {
            g.drawString(noteBlocs.get(i), 40, 480 + 20 * i);
        }
    }

    //Fill medical document with word wrap
    private void fillSymptomsDoc(Patient p, BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setColor(Color.BLACK);
        // y is one cursor shared by all symptoms, so each symptom starts below the previous one.
        // If the first symptom splits into two blocks, they go at 150 and 170, and the second
        // symptom starts at 190.
        int y = 150;
        for (String symptom : p.symptoms) {
            List<String> symptomBlocs = ListUtils.splitString(symptom, 30);
            for (int i = 0; i < symptomBlocs.size(); i++) {
                // Only the first line of each symptom gets the dash bullet.
                g.drawString((i > 0 ? "" : "- ") + symptomBlocs.get(i), 10, y);
                y += 20;
            }
        }
    }

    //Fill identity document
    private void fillVitalDoc(Patient p, BufferedImage img) {
        Graphics2D g = img.createGraphics();
        // White text here, unlike the black used on the other two documents.
        g.setColor(Color.WHITE);
        g.drawString(p.lastname, 99, 102);
        g.drawString(p.firstname, 99, 131);
        g.drawString((p.age + ""), 99, 165);
        // The patient's photo is placed with its top-left corner at (334, 48).
        g.drawImage(TextureUtils.getPictureFromPatientId(p.id), 334, 48, null, null);
    }

}
