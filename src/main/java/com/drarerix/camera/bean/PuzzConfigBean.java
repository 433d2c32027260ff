/*
 * Holds collage layout data as a three-level tree: a list of piece sets, each with an id and its
 * pieces, and each piece a list of points. Every list is stored as passed in and returned as is,
 * so the caller and this bean share it.
 */
package com.drarerix.camera.bean;

import android.graphics.Point;

import java.util.List;

/** The collage layouts for one photo count: piece sets of polygons in an 800x800 space. */
public class PuzzConfigBean {

    private final List<PieceSetBean> puzzConfig;

    public PuzzConfigBean(List<PieceSetBean> puzzConfig) {
        this.puzzConfig = puzzConfig;
    }

    public List<PieceSetBean> getPuzzConfig() {
        return puzzConfig;
    }

    /**
     * pieceId is a public mutable field, while the piece list reference is final.
     */
    public static class PieceSetBean {
        public int pieceId;
        private final List<PieceBean> pieces;

        public PieceSetBean(int pieceId, List<PieceBean> pieces) {
            this.pieceId = pieceId;
            this.pieces = pieces;
        }

        public List<PieceBean> getPiecesList() {
            return pieces;
        }
    }

    public static class PieceBean {
        private final List<Point> points;

        public PieceBean(List<Point> points) {
            this.points = points;
        }

        /**
         * The points are android.graphics.Point, so every coordinate is an integer.
         */
        public List<Point> getPointList() {
            return points;
        }
    }
}
