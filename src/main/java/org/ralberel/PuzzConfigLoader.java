/*
 * Parses a collage layout asset into a PuzzConfigBean: each set carries its id and pieces, and
 * each piece is a polygon built from a flat list of coordinates. The result is built in one pass,
 * and the stream is closed whatever happens.
 */
package org.ralberel;

import android.content.Context;
import android.graphics.Point;

import com.drarerix.camera.bean.PuzzConfigBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Reads an asset {"puzzConfig":[{"pieceId":n,"pieces":[[x0,y0,x1,y1,...],...]},...]}. */
public class PuzzConfigLoader {

    public static PuzzConfigBean load(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // The "\\A" delimiter makes the Scanner return the whole stream as a single token; an
            // empty asset makes next() throw, which the catch below wraps.
            JSONArray sets = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray("puzzConfig");
            List<PuzzConfigBean.PieceSetBean> pieceSets = new ArrayList<>();
            for (int i = 0; i < sets.length(); i++) {
                JSONObject set = sets.getJSONObject(i);
                JSONArray pieces = set.getJSONArray("pieces");
                List<PuzzConfigBean.PieceBean> pieceList = new ArrayList<>();
                for (int j = 0; j < pieces.length(); j++) {
                    JSONArray coords = pieces.getJSONArray(j);
                    List<Point> points = new ArrayList<>();
                    // Coordinates are taken in x,y pairs, and a trailing odd value is ignored, so
                    // [10,20,30,40,50] gives points (10,20) and (30,40).
                    for (int k = 0; k + 1 < coords.length(); k += 2) {
                        points.add(new Point(coords.getInt(k), coords.getInt(k + 1)));
                    }
                    pieceList.add(new PuzzConfigBean.PieceBean(points));
                }
                pieceSets.add(new PuzzConfigBean.PieceSetBean(set.getInt("pieceId"), pieceList));
            }
            return new PuzzConfigBean(pieceSets);
        } catch (Exception e) {
            // Any failure, whether a missing asset, bad JSON or a missing key, surfaces as an
            // IllegalStateException naming the path, with the original exception as its cause.
            throw new IllegalStateException("Cannot read collage layouts " + path, e);
        }
    }
}
