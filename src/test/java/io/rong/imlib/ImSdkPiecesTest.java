/*
 * Exercises IM SDK pieces against an in-memory handler. Before each test, serverHolds fills the
 * IHandler from LibManagerProvider with two robots, three conversations and four members of group
 * g1. RobotManagerImpl answers through callbacks, and recorder and pages add every success value
 * or error code to answers, so tests check results by index in call order. Other tests cover
 * AudioInfoUtils on shadowed media tracks and Parcel round trips through each model's CREATOR.
 */
package io.rong.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.AudioInfoUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationsContainingRobotsOption;
import io.rong.imlib.model.EditedMessageDraft;
import io.rong.imlib.model.GetGroupMembersOption;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.model.GroupMemberRole;
import io.rong.imlib.model.MessageIdentifier;
import io.rong.imlib.model.PagingQueryResult;
import io.rong.imlib.model.RobotInfo;
import io.rong.imlib.model.TranslateMessageParam;
import io.rong.imlib.model.TranslateTextParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImSdkPiecesTest {
    private final RobotManagerImpl robots = new RobotManagerImpl();
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<Object> answers = new ArrayList<>();

    /** Records what a callback gets: the result, or the error code. */
    private <T> IRongCoreCallback.ResultCallback<T> recorder() {
        // Successes and errors share one list, so a test can assert the exact sequence of results
        // and error codes.
        return new IRongCoreCallback.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                answers.add(t);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
                answers.add(e);
            }
        };
    }

    private final IRongCoreCallback.PageResultCallback<GroupMemberInfo> pages = new IRongCoreCallback.PageResultCallback<GroupMemberInfo>() {
        @Override
        public void onSuccess(PagingQueryResult<GroupMemberInfo> result) {
            answers.add(result);
        }

        @Override
        public void onError(IRongCoreEnum.CoreErrorCode e) {
            answers.add(e);
        }
    };

    private static RobotInfo robot(String id, String name) {
        RobotInfo robot = new RobotInfo();
        robot.setRobotId(id);
        robot.setName(name);
        return robot;
    }

    @Before
    public void serverHolds() {
        // The handler is shared across tests, so each collection is cleared before it is refilled.
        IHandler server = LibManagerProvider.getHandler();
        server.robots.clear();
        server.robots.addAll(Arrays.asList(robot("r1", "律师助理"), robot("r2", "客服")));
        server.robotConversations.clear();
        server.robotConversations.addAll(Arrays.asList(new Conversation(Conversation.ConversationType.PRIVATE, "r1"),
                new Conversation(Conversation.ConversationType.GROUP, "g1"), new Conversation(Conversation.ConversationType.PRIVATE, "r2")));
        // Roles: a is owner, b and d are managers, c is normal; the paging test relies on b being
        // listed before d.
        server.groupMembers.put("g1", Arrays.asList(new GroupMemberInfo("a", GroupMemberRole.OWNER),
                new GroupMemberInfo("b", GroupMemberRole.MANAGER), new GroupMemberInfo("c", GroupMemberRole.NORMAL),
                new GroupMemberInfo("d", GroupMemberRole.MANAGER)));
    }

    @Test
    public void robotQueriesAreAnswered() {
        robots.getAllRobots(recorder());
        assertEquals(2, ((List<?>) answers.get(0)).size());
        robots.getRobotById("r2", recorder());
        assertEquals("客服", ((RobotInfo) answers.get(1)).getName());

        ConversationsContainingRobotsOption option = new ConversationsContainingRobotsOption();
        option.setConversationTypes(Collections.singletonList(Conversation.ConversationType.PRIVATE));
        option.setCount(1);
        // PRIVATE only with count 1: of r1 and r2 only r1, stored first, comes back, and g1 is
        // excluded by its type.
        robots.getConversationsIncludingRobots(option, recorder());
        List<Conversation> conversations = (List<Conversation>) answers.get(2);
        assertEquals(1, conversations.size());
        assertEquals("r1", conversations.get(0).getTargetId());

        // Page size 1 with no token gives the first manager, b, plus a token for the next page.
        robots.getGroupMembersByRole("g1", GroupMemberRole.MANAGER, new GetGroupMembersOption(1, null), pages);
        PagingQueryResult<GroupMemberInfo> first = (PagingQueryResult<GroupMemberInfo>) answers.get(3);
        assertEquals("b", first.getData().get(0).getUserId());
        // Passing that token gives d, and an empty token then marks that no managers remain.
        robots.getGroupMembersByRole("g1", GroupMemberRole.MANAGER, new GetGroupMembersOption(1, first.getPageToken()), pages);
        PagingQueryResult<GroupMemberInfo> second = (PagingQueryResult<GroupMemberInfo>) answers.get(4);
        assertEquals("d", second.getData().get(0).getUserId());
        assertEquals("", second.getPageToken());
    }

    @Test
    public void badParametersAndNullCallbacksAreRefused() {
        // An empty id answers PARAMETER_ERROR while the unknown r9 gives ROBOT_NOT_EXIST. Count
        // 101, a blank group id, a null role and page size 0 each give PARAMETER_ERROR, while
        // count 1 was accepted above.
        robots.getRobotById("", recorder());
        robots.getRobotById("r9", recorder());
        ConversationsContainingRobotsOption tooMany = new ConversationsContainingRobotsOption();
        tooMany.setConversationTypes(Collections.singletonList(Conversation.ConversationType.PRIVATE));
        tooMany.setCount(101);
        robots.getConversationsIncludingRobots(tooMany, recorder());
        robots.getGroupMembersByRole(" ", GroupMemberRole.OWNER, new GetGroupMembersOption(10, null), pages);
        robots.getGroupMembersByRole("g1", null, new GetGroupMembersOption(10, null), pages);
        robots.getGroupMembersByRole("g1", GroupMemberRole.OWNER, new GetGroupMembersOption(0, null), pages);
        IRongCoreEnum.CoreErrorCode bad = IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR;
        assertEquals(Arrays.asList(bad, IRongCoreEnum.CoreErrorCode.ROBOT_NOT_EXIST, bad, bad, bad, bad), answers);

        // Null callbacks must be ignored without throwing, so the list stays at six entries.
        robots.getAllRobots(null);
        robots.getRobotById("r1", null);
        robots.getConversationsIncludingRobots(tooMany, null);
        robots.getGroupMembersByRole("g1", GroupMemberRole.OWNER, null, null);
        assertEquals(6, answers.size());
    }

    @Test
    public void audioInfoIsReadFromTheFirstAudioTrack() {
        Context context = RuntimeEnvironment.getApplication();
        Uri song = Uri.parse("file:///sdcard/consult.m4a");
        // Three tracks are registered on the same source: a video track first, then two audio
        // tracks.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, song, null),
                MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[1]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, song, null),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[1]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, song, null),
                MediaFormat.createAudioFormat("audio/raw", 8000, 1), new byte[1]);
        Map<String, String> expected = new HashMap<>();
        expected.put(AudioInfoUtils.KEY_CHANNELS, "2");
        expected.put(AudioInfoUtils.KEY_SAMPLE_RATE, "44100");
        expected.put(AudioInfoUtils.KEY_FORMAT, "aac");
        // Only the first audio track is read: 2 channels, 44100 Hz, and mp4a-latm reported as aac;
        // the later raw track is ignored.
        assertEquals(expected, AudioInfoUtils.getAudioInfo(context, song));

        Uri film = Uri.parse("file:///sdcard/silent.mp4");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, film, null),
                MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[1]);
        // A source with no audio track gives null, not an empty map.
        assertNull(AudioInfoUtils.getAudioInfo(context, film));
    }

    /**
     * Rebuilds the model through its public CREATOR. The position check fails any model whose
     * reading consumes fewer bytes than it wrote.
     */
    private static <T extends Parcelable> T throughParcel(T model) throws Exception {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>) model.getClass().getField("CREATOR").get(null);
        T copy = (T) creator.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void modelsSurviveAParcelAndATextHasItsMd5() throws Exception {
        RobotInfo robot = robot("r1", "律师助理");
        robot.setPortraitUri("https://example.com/r1.png");
        robot.setRobotType("assistant");
        robot.setMetadata(Collections.singletonMap("field", "family"));
        robot.setCreateTime(100L);
        robot.setUpdateTime(200L);
        // RobotInfo is compared through toString, covering the portrait, type, metadata and both
        // times set above.
        assertEquals(robot.toString(), throughParcel(robot).toString());

        MessageIdentifier identifier = throughParcel(new MessageIdentifier(
                new ConversationIdentifier(Conversation.ConversationType.GROUP, "g1"), "MSG-UID-1"));
        assertEquals(Conversation.ConversationType.GROUP, identifier.getIdentifier().getType());
        assertEquals("g1", identifier.getIdentifier().getTargetId());
        assertEquals("MSG-UID-1", identifier.getMessageUId());

        ConversationsContainingRobotsOption option = new ConversationsContainingRobotsOption();
        option.setTimestamp(9L);
        option.setConversationTypes(Arrays.asList(Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE));
        option.setCount(20);
        option.setTopPriority(true);
        assertEquals(option.toString(), throughParcel(option).toString());

        EditedMessageDraft draftCopy = throughParcel(new EditedMessageDraft("MSG-UID-2", "草稿"));
        assertEquals("MSG-UID-2", draftCopy.getMessageUId());
        assertEquals("草稿", draftCopy.getContent());

        TranslateMessageParam sent = new TranslateMessageParam("MSG-UID-3");
        // A null source language must come back as null after the Parcel.
        sent.setSourceLanguage(null);
        sent.setTargetLanguage("en");
        TranslateMessageParam messageParam = throughParcel(sent);
        assertEquals("MSG-UID-3", messageParam.getIdentifier());
        assertNull(messageParam.getSourceLanguage());
        assertEquals("en", messageParam.getTargetLanguage());

        TranslateTextParam textParam = throughParcel(new TranslateTextParam("hello", "auto", "zh"));
        assertEquals("hello|auto|zh", textParam.getText() + "|" + textParam.getSourceLanguage() + "|" + textParam.getTargetLanguage());
        // The identifier is a fixed hex digest of the text, and the default constructor gives an
        // empty one.
        assertEquals("5d41402abc4b2a76b9719d911017c592", textParam.getIdentifier());
        assertEquals("", new TranslateTextParam().getIdentifier());
        // The other language pair gives the same identifier, so the identifier does not depend on
        // the languages.
        assertTrue(new TranslateTextParam("hello", "en", "fr").getIdentifier().equals(textParam.getIdentifier()));
    }
}
