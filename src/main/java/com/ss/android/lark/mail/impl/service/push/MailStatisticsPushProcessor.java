/*
 * Turns a statistics aggregation push into local MailStatistic entities and reports each one to
 * Tea, Slardar or both. Handling runs in two passes: the first builds the list, skipping unusable
 * entries and copying each entry's parameter maps, and the second routes every built statistic by
 * its type. It keeps no state between pushes, and it marks itself non-critical through isCritical.
 */
package com.ss.android.lark.mail.impl.service.push;

import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.email.v1.MailStatisticsAggregationResponse;
import com.norriren.framework.utils.CollectionUtils;
import com.squareup.wire.ProtoAdapter;
import com.ss.android.lark.mail.impl.entity.MailStatistic;
import com.ss.android.lark.mail.impl.monitor.MailMonitorReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邮件统计数据的推送处理器
 */
public class MailStatisticsPushProcessor extends BasePushProcessor<MailStatisticsAggregationResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(105749);
    }

    @Override
    public Command getCommand() {
        return Command.MAIL_STATISTICS_AGGREGATION;
    }

    @Override
    public ProtoAdapter<MailStatisticsAggregationResponse> getAdapter() {
        return MailStatisticsAggregationResponse.ADAPTER;
    }

    @Override
    public void handle(MailStatisticsAggregationResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 235912).isSupported) {
            return;
        }
        // With no message or no statistics list there is nothing to report, so the method ends
        // before any work.
        if (response == null || response.statistics == null) {
            return;
        }

        List<MailStatistic> statistics = new ArrayList<>();
        for (com.bytedance.lark.pb.email.v1.MailStatistic statistic : response.statistics) {
            // Null entries and entries without a key are skipped, so every statistic built below
            // has a usable key.
            if (statistic == null || TextUtils.isEmpty(statistic.key)) {
                continue;
            }
            // Fresh maps are made for each entry so parameters never carry over from one statistic
            // to the next, and a missing tea_param leaves them empty rather than null.
            Map<String, String> stringParams = new HashMap<>();
            Map<String, Integer> intParams = new HashMap<>();
            if (statistic.tea_param != null && statistic.tea_param.params != null) {
                stringParams.putAll(statistic.tea_param.params.string_param);
                intParams.putAll(statistic.tea_param.params.int_param);
            }
            HashMap<String, String> extraStringParams = new HashMap<>();
            HashMap<String, Integer> extraIntParams = new HashMap<>();
            // Slardar params go into the extra maps, kept apart from the Tea params.
            if (statistic.slardar_param != null && statistic.slardar_param.params != null) {
                extraStringParams.putAll(statistic.slardar_param.params.string_param);
                extraIntParams.putAll(statistic.slardar_param.params.int_param);
            }
            // The proto enum is mapped to the local StatisticType through its numeric value, which
            // is what the routing pass below compares against.
            statistics.add(MailStatistic.Companion.create(statistic.key,
                    MailStatistic.StatisticType.Companion.fromValue(statistic.type.getValue()),
                    stringParams,
                    intParams,
                    extraStringParams,
                    extraIntParams));
        }
        if (!CollectionUtils.isEmpty(statistics)) {
            for (MailStatistic statistic : statistics) {
                // The two checks route by type: a TEA statistic passes only this check, a SLARDAR
                // statistic passes only the next one, and any other type passes both and is
                // reported twice. For example, a statistic of type TEA goes to reportTea with its
                // Tea params and never reaches reportSlardar.
                if (statistic.getType() != MailStatistic.StatisticType.SLARDAR) {
                    MailMonitorReporter.reportTea(statistic.getKey(), statistic.getTeaParams());
                }
                if (statistic.getType() != MailStatistic.StatisticType.TEA) {
                    MailMonitorReporter.reportSlardar(statistic.getKey(), statistic.getSlardarParams());
                }
            }
        }
    }

    @Override
    public boolean isLocalOnly() { return false; }

    @Override
    public boolean isCritical() {
        return false;
    }
}
