/*
 * Supplies the manager of server-side inserted ads.
 */
package com.drabelix.player.base.impl

interface ServerAdsManagerProvider
