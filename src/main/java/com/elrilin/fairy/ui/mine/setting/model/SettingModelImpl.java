/*
 * Empty settings model implementing SettingContract.SettingModel, which declares no methods.
 */
package com.elrilin.fairy.ui.mine.setting.model;

import com.elrilin.fairy.ui.mine.setting.contract.SettingContract;

public class SettingModelImpl implements SettingContract.SettingModel {

}
