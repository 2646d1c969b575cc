/*
 * Holds the scene books in one list field.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 场景书库列表（Academy/sceneBooks）
 */
public class SceneBookListEntity {
    public ArrayList<SceneBookEntity> list;
}
